/*
 * Total-goals football game: eight codes, 0 to 7+, in one custom-code section, which getSection
 * relabels for each match index below 999.
 */
package com.branorex.lottery;

/**
 * 竞彩足球-总进球数
 */
public class TC_1502_JQ_Lottery extends ZCLottery {
	
	public TC_1502_JQ_Lottery() {
		Name = "竞彩足球-总进球数";
		LotteryID = 1502;
		// Set in the constructor, so getSection's bound of 999 is in place from construction.
		mSectionCount = 999;
	}
	public final static String[] Codes = { "0", "1", "2", "3", "4", "5", "6", "7+" };

	@Override
	protected LotterySection[] GetSections() {
		mSections = new LotterySectionCustomCode[1];
		// maxNO is Codes.length - 1 = 7 and maxOut is 8, so a bet may pick from one up to all
		// eight codes.
		mSections[0] = new LotterySectionCustomCode(0, "第1场", 0, Codes.length - 1, 1, Codes.length, Codes);
		return mSections;
	}

	@Override
	public LotterySection getSection(int Index) {
		if (Index >= 0 && Index < mSectionCount) {
			mSections[0].setName(String.format("第%03d场", Index + 1));
			mSections[0].setID(Index);
			return mSections[0];
		} else {
			return null;
		}
	}
}
