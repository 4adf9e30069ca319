/*
 * Football 14-match game: one 3/1/0 section allowing one to three picks, plus fourteen display
 * names 第01场 to 第14场 built for the match positions.
 */
package com.branorex.lottery;

public class TC_1100_14_Lottery extends ZCLottery{

	public TC_1100_14_Lottery()
	{
		Name="足彩14场";
		LotteryID = 1100;
	}
	@Override
	protected LotterySection[] GetSections() {
		mSectionCount = 14;
		mSections=new LotterySection310[1];
		mSections[0]= new LotterySection310(0, "第1场", 0, 2, 1, 3);
		mSectionName=new String[mSectionCount];
		for(int i=0;i<mSectionCount;i++)
		{
			mSectionName[i]=String.format("第%02d场", i+1);
		}
		return mSections;
	}
}
