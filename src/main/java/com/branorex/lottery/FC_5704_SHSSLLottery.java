/*
 * Back-one variant with a single units section of digits 0–9 and 1 to 10 picks, where each chosen
 * digit is one bet at 2.
 */
package com.branorex.lottery;

public class FC_5704_SHSSLLottery extends Lottery {

	public FC_5704_SHSSLLottery() {
		super();
		Name = "上海时时乐-后一";
		LotteryID = 5704;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "个位", 0, 9, 1, 10));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		return slip.getSectionNO(0).size();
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
