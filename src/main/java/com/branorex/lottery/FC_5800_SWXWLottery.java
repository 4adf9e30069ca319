/*
 * Defines a one-section lottery over numbers 1 to 15, picking 5 to 15, with getMonomialMoney of 2;
 * bet count is Combination.Calc of the picked count and 5.
 */
package com.branorex.lottery;

public class FC_5800_SWXWLottery extends Lottery {

	public FC_5800_SWXWLottery() {
		Name = "15选5";
		LotteryID=5800;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 1, 15, 5, 15));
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
