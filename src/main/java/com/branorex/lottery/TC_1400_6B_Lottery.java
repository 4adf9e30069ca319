/*
 * Six-match half/full-time game: twelve positions alternate between half time (半) and full time
 * (全) for each match, with one 3/1/0 section.
 */
package com.branorex.lottery;

public class TC_1400_6B_Lottery extends ZCLottery{

	public TC_1400_6B_Lottery()
	{
		Name="足彩6场半全场";
		LotteryID = 1400;
	}
	@Override
	protected LotterySection[] GetSections() {
		mSectionCount = 12;
		mSections=new LotterySection310[1];
		mSections[0]= new LotterySection310(0, "第1场半", 0, 2, 1, 3);
		mSectionName=new String[mSectionCount];
		// For i=2, index 4 gets 第3场半 and index 5 gets 第3场全.
		for(int i=0;i<6;i++)
		{
			mSectionName[i*2]=String.format("第%d场半", i+1);
			mSectionName[i*2+1]=String.format("第%d场全", i+1);
		}
		return mSections;
	}
}
