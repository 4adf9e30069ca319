/*
 * Win/draw/loss football game for up to 999 matches, served by one 3/1/0 section that getSection
 * renames and renumbers for each requested match. It also reports itself, the total-goals game and
 * the half/full-time game as its child games.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球胜平负
 */
public class TC_1500_WDL_Lottery extends ZCLottery {

	public TC_1500_WDL_Lottery() {
		Name = "竞彩足球-胜平负";
		LotteryID = 1500;
	}
	
	@Override
	protected LotterySection[] GetSections() {
		mSectionCount = 999;
		mSections = new LotterySection310[1];
		mSections[0] = new LotterySection310(0, "第1场", 0, 2, 1, 3);
		return mSections;
	}

	@Override
	public LotterySection getSection(int Index) {
		// The bound is set in GetSections; before that runs, mSectionCount holds whatever value it
		// had, and that limits which indexes are accepted.
		if (Index >= 0 && Index < mSectionCount) {
			// The same object is changed on each call, so a section returned earlier takes the
			// name and ID of the latest request; Index 4 becomes 第005场 with ID 4.
			mSections[0].setName(String.format("第%03d场", Index + 1));
			mSections[0].setID(Index);
			return mSections[0];
		} else {
			return null;
		}
	}

	@Override
	public int[] getChildLotteryIDs() {
		return new int[]{1500, 1502, 1503};
	}

	@Override
	public List<String> getChildNames() {
		List<String> names = new ArrayList<String>();
		names.add("胜平负");
		names.add("总进球数");
		names.add("半全胜平负");
		return names;
	}
}
