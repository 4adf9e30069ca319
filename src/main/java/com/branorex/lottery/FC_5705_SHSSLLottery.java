/*
 * Front-two variant with hundreds and tens sections of digits 0–9 and 1 to 10 picks each, counted
 * by calcSlipPermutation from the base class at 2 per bet.
 */
package com.branorex.lottery;

public class FC_5705_SHSSLLottery extends Lottery {

	public FC_5705_SHSSLLottery() {
		super();
		Name = "上海时时乐-前二";
		LotteryID = 5705;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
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
		return new int[] { 0xffff0000, 0xffff0000 };
	}
}
