/*
 * Defines a three-position draw of hundreds, tens and units, each a digit 0–9 with 1 to 10 picks,
 * priced at 2 per bet and counted by calcSlipPermutation. It lists seven play types as child IDs
 * and names.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

public class FC_5700_SHSSLLottery extends Lottery {

	public FC_5700_SHSSLLottery() {
		super();
		Name = "时时乐";
		LotteryID = 5700;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
		sections.add(new LotterySection(2, "个位", 0, 9, 1, 10));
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
		// IDs pair by position with getChildNames. 5701 and 5702 are the group-3 and group-6
		// variants, and 5703 to 5706 are the front-one, back-one, front-two and back-two variants.
		return new int[] { 5700, 5701, 5702, 5703, 5704 ,5705,5706};
	}

	@Override
	public List<String> getChildNames() {
		List<String> names = new ArrayList<String>();
		names.add("直选");
		names.add("组3");
		names.add("组6");
		names.add("前一");
		names.add("后一");
		names.add("前二");
		names.add("后二");
		return names;
	}
}
