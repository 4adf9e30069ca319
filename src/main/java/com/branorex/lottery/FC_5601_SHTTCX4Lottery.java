/*
 * Group variant of the four-digit draw, with one section of 4 to 10 digits priced at 2 per bet.
 */
package com.branorex.lottery;

public class FC_5601_SHTTCX4Lottery extends Lottery {

	public FC_5601_SHTTCX4Lottery() {
		super();
		Name = "上海天天彩选4组选4";
		LotteryID = 5601;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 0, 9, 4, 10));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		// Bets are n·(n−1) for n chosen digits, so 4 digits give 12.
		return slip.getSectionNO(0).size() * (slip.getSectionNO(0).size() - 1);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		return new int[] { 0xffff0000, 0xffff0000, 0xffff0000 };
	}
}
