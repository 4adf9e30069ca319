/*
 * Defines a three-position draw of hundreds, tens and units, each a digit 0–9 with 1 to 10 picks,
 * priced at 2 per bet. It lists its play types as child IDs with matching names.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

public class FC_300_3DLottery extends Lottery {
	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
		sections.add(new LotterySection(2, "个位", 0, 9, 1, 10));
	}

	public FC_300_3DLottery() {
		super();
		Name = "3D";
		LotteryID = 300;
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
		return new int[] { 0xffff0000, 0xffff0000, 0xffff0000 };
	}

	@Override
	public int[] getChildLotteryIDs() {
		// Entry i matches entry i of getChildNames, so 301 and 302 are the group-3 and group-6
		// variants.
		return new int[] { 300, 301, 302 };
	}

	@Override
	public List<String> getChildNames() {
		List<String> names = new ArrayList<String>();
		names.add("直选");
		names.add("组3");
		names.add("组6");
		return names;
	}
}
