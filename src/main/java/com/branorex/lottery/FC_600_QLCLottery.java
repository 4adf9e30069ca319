/*
 * Defines a one-section lottery over numbers 1 to 30, picking 7 to 16, with getMonomialMoney of 2;
 * bet count is Combination.Calc of the picked count and 7.
 */
package com.branorex.lottery;

public class FC_600_QLCLottery extends Lottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 1, 30, 7, 16));
	}

	public FC_600_QLCLottery() {
		Name = "七乐彩";
		LotteryID=600;
	}

	@Override
	public long calcSlip(BetSlip slip) {
		return calcSlipCombination(slip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor()
	{
		int[] BallColors=new int[]
		{
				0xFFFF0000,0xFF0000FF
		};
		return BallColors;
	}
}
