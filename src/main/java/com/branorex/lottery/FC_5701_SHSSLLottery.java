/*
 * Group-3 variant of the three-position draw, with one section of 2 to 10 digits whose bets are
 * counted from a lookup table.
 */
package com.branorex.lottery;

public class FC_5701_SHSSLLottery extends Lottery {

	public FC_5701_SHSSLLottery() {
		super();
		Name = "上海时时乐-组选3";
		LotteryID = 5701;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 0, 9, 2, 10));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		// cnt[n] equals n·(n−1), so 3 digits give 6 bets; sizes 0 and 1 stay 0.
		int[] cnt = new int[11];
		cnt[2] = 2;
		cnt[3] = 6;
		cnt[4] = 12;
		cnt[5] = 20;
		cnt[6] = 30;
		cnt[7] = 42;
		cnt[8] = 56;
		cnt[9] = 72;
		cnt[10] = 90;
		return cnt[slip.getSectionNO(0).size()];
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		int[] ballcolor = new int[] { 0xffff0000 };
		return ballcolor;
	}
}
