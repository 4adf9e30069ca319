/*
 * Defines a four-position draw, each position a digit 0–9 with 1 to 10 picks, priced at 2 per bet.
 * Bets are counted by calcSlipPermutation from the base class.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

public class FC_5600_SHTTCX4Lottery extends Lottery {

	public FC_5600_SHTTCX4Lottery() {
		super();
		Name = "天天彩选4";
		LotteryID = 5600;
	}

	@Override
	protected void initSections() {
		// Positions run thousands, hundreds, tens and units as section IDs 0 to 3.
		sections.add(new LotterySection(0, "千位", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "百位", 0, 9, 1, 10));
		sections.add(new LotterySection(2, "十位", 0, 9, 1, 10));
		sections.add(new LotterySection(3, "个位", 0, 9, 1, 10));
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
		return new int[] { 0xffff0000, 0xffff0000, 0xffff0000, 0xffff0000 };
	}

	@Override
	public int[] getChildLotteryIDs() {
		return new int[] { 5600 };
	}

	/**
	 * Names five play types: direct, then groups 24, 12, 6 and 4.
	 */
	@Override
	public List<String> getChildNames() {
		List<String> names = new ArrayList<String>();
		names.add("直选");
		names.add("组24");
		names.add("组12");
		names.add("组6");
		names.add("组4");
		return names;
	}
}
