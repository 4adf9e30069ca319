/*
 * Half/full-time result football game: nine two-digit codes in one custom-code section, which
 * getSection relabels for each match index below 999.
 */
package com.branorex.lottery;

/**
 * 竞彩足球-半全场胜平负
 */
public class TC_1503_HWDL_Lottery extends ZCLottery {

	public TC_1503_HWDL_Lottery() {
		Name = "竞彩足球-半全场胜平负";
		LotteryID = 1503;
		mSectionCount = 999;
	}
	
	/**
	 * All 3 × 3 ordered pairs of 3, 1 and 0, with the first digit changing slowest, so index 5 is
	 * "10".
	 */
	public final static String[] Codes = { "33", "31", "30", "13", "11", "10", "03", "01", "00" };

	@Override
	protected LotterySection[] GetSections() {
		mSections = new LotterySectionCustomCode[1];
		mSections[0] = new LotterySectionCustomCode(0, "第1场", 0, 8, 1, Codes.length, Codes);
		return mSections;
	}

	@Override
	public LotterySection getSection(int Index) {
		// Index 998 is the last one accepted; 999 or a negative index returns null.
		if (Index >= 0 && Index < mSectionCount) {
			mSections[0].setName(String.format("第%03d场", Index + 1));
			mSections[0].setID(Index);
			return mSections[0];
		} else {
			return null;
		}
	}
}
