/*
 * Sets up seven digit positions, from 百万 down to 个位, each drawn from 0 to 9; bet counting is the
 * inherited calcSlipPermutation and each bet costs 2.
 */
package com.branorex.lottery;

public class TC_900_QXCLottery extends Lottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0,"百万",0,9,1,10));
		sections.add(new LotterySection(1,"十万",0,9,1,10));
		sections.add(new LotterySection(2,"万位",0,9,1,10));
		sections.add(new LotterySection(3,"千位",0,9,1,10));
		sections.add(new LotterySection(4,"百位",0,9,1,10));
		sections.add(new LotterySection(5,"十位",0,9,1,10));
		sections.add(new LotterySection(6,"个位",0,9,1,10));
	}
	public TC_900_QXCLottery(){
		Name = "七星彩";
		LotteryID = 900;
	}
	@Override
	public long calcSlip(BetSlip slip) {

		return calcSlipPermutation(slip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		// Seven identical entries, one per section added in initSections, in the same order.
		return new int[]{0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000};
	}
	
}
