/*
 * Group-6 variant of the four-digit draw, with one section of 2 to 10 digits.
 */
package com.branorex.lottery;

public class FC_5602_SHTTCX4Lottery extends Lottery {

	public FC_5602_SHTTCX4Lottery() {
		super();
		Name = "上海天天彩选4组选6";
		LotteryID = 5602;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 0, 9, 2, 10));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		// n·(n−1)/2 is C(n,2), so 4 digits give 6 bets.
		return (slip.getSectionNO(0).size() * (slip.getSectionNO(0).size() - 1)) / 2;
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
