/*
 * Sets up five digit positions, each 0 to 9, and leaves bet counting to the inherited
 * calcSlipPermutation; each bet costs 2.
 */
package com.branorex.lottery;

public class TC_500_P5Lottery extends Lottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "万位",0,9,1,10));
		sections.add(new LotterySection(1, "千位",0,9,1,10));
		sections.add(new LotterySection(2, "百位",0,9,1,10));
		sections.add(new LotterySection(3, "十位",0,9,1,10));
		sections.add(new LotterySection(4, "个位",0,9,1,10));
	}

	public TC_500_P5Lottery(){
		Name = "排列5";
		LotteryID = 500;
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
		// One color per section, so the array length matches the five sections added in
		// initSections.
		return new int[]{0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000};
	}
	
}
