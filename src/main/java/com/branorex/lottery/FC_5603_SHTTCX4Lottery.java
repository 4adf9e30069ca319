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

	@Override
	public long calcSlip(BetSlip slip) {
		// C(n,2), e.g. 5 digits give 10, though at least 3 digits must be chosen.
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
