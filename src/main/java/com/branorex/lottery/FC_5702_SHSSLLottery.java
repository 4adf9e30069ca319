/*
 * Group-6 variant of the three-position draw, with one section of 3 to 10 digits whose bets are
 * counted from a lookup table.
 */
package com.branorex.lottery;

public class FC_5702_SHSSLLottery extends Lottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 0, 9, 3, 10));
	}

	public FC_5702_SHSSLLottery() {
		super();
		Name = "上海时时乐组选6";
		LotteryID = 5702;
	}

	@Override
	public long calcSlip(BetSlip slip) {
		// cnt[n] equals C(n,3), so 4 digits give 4 bets; sizes below 3 stay 0.
		int[] cnt = new int[11];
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
		int[] ballcolor = new int[] { 0xffff0000 };
		return ballcolor;
	}
}
