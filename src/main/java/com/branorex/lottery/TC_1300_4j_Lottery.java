/*
 * Four-match goals game: each match has a home and an away position, giving eight named positions,
 * and one custom-code section offers the codes 0, 1, 2 and 3+.
 */
package com.branorex.lottery;

public class TC_1300_4j_Lottery extends ZCLottery {
	public TC_1300_4j_Lottery() {
		Name = "足彩4场进球";
		LotteryID = 1300;
	}

	public final static String[] Codes = { "0", "1", "2", "3+" };

	@Override
	protected LotterySection[] GetSections() {
		mSectionCount = 8;
		mSections = new LotterySectionCustomCode[1];
		mSections[0] = new LotterySectionCustomCode(0, "第1场主", 0, 3, 1, 4, Codes);
		mSectionName = new String[mSectionCount];
		// Writes two names per match, so i=1 puts 第2场主 at index 2 and 第2场客 at index 3.
		for (int i = 0; i < 4; i++) {
			mSectionName[i * 2] = String.format("第%d场主", i + 1);
			mSectionName[i * 2 + 1] = String.format("第%d场客", i + 1);
		}
		return mSections;
	}
}
