/*
 * Any-nine football game, set up exactly like the 14-match game: fourteen named positions and one
 * 3/1/0 section allowing one to three picks.
 */
package com.branorex.lottery;

public class TC_1200_RX9_Lottery extends ZCLottery{

	public TC_1200_RX9_Lottery()
	{
		Name="足彩任选9";
		LotteryID = 1200;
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
