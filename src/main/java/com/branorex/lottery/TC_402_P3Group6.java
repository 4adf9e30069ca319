/*
 * Defines one number section, prices each bet at 2 and counts bets from how many numbers the slip
 * picks.
 */
package com.branorex.lottery;

public class TC_402_P3Group6 extends FC_300_3DLottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0,"号码",0,9,3,10));
	}
	
	public TC_402_P3Group6(){
		Name = "排列3组选6";
		LotteryID = 402;
	}
	@Override
	public long calcSlip(BetSlip slip) {
		// 按所选号码个数查表得到注数
		int[] cnt = new int[11];
		// Each entry n holds n choose 3: picking 5 numbers gives 10 bets, and 0 to 2 picks give 0.
		cnt[3] = 1;
		cnt[4] = 4;
		cnt[5] = 10;
		cnt[6] = 20;
		cnt[7] = 35;
		cnt[8] = 56;
		cnt[9] = 84;
		cnt[10] = 120;
		
		return cnt[slip.getSectionNO(0).size()];
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		int[] ballcolor = {0xFFFF0000};
		return ballcolor;
	}

}
