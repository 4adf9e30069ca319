/*
 * Group-12 variant of the four-digit draw, with one section of 3 to 10 digits, priced at 2 per
 * bet.
 */
package com.branorex.lottery;

public class FC_5603_SHTTCX4Lottery extends Lottery {

	public FC_5603_SHTTCX4Lottery() {
		super();
		Name = "上海天天彩选4组选12";
		LotteryID = 5603;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 0, 9, 3, 10));
	}

	/**
	 * With 5 digits the count is 5·4·3/2 = 30. The product is computed as an int before it is
	 * widened to long.
	 */
	@Override
	public long calcSlip(BetSlip slip) {
		// C(n,3) times the 3 choices of the doubled digit, e.g. 4 digits give 12.
		return (slip.getSectionNO(0).size() * (slip.getSectionNO(0).size() - 1) * (slip.getSectionNO(0).size() - 2)) / 2;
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
