/*
 * Base for 竞技 games that present one reused section object under many names. initSections fetches
 * the array from the subclass's GetSections. getSection renames mSections[0] and sets its id to
 * the requested index before returning it, so each call changes the object an earlier call
 * returned.
 */
package com.branorex.lottery;

import java.util.ArrayList;

public abstract class ZCLottery extends Lottery {

	protected LotterySection[] mSections;
	protected int mSectionCount;
	protected String[] mSectionName;
	
	@Override
	protected void initSections() {
		mSections = GetSections();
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
	public LotterySection getSection(int Index){
		// mSectionCount defaults to 0, so until something assigns it every index returns null.
		if(Index >= 0 && Index < mSectionCount){
			mSections[0].setName(mSectionName[Index]);
			mSections[0].setID(Index);
			return mSections[0];
		}
		else
			return null;
	}
	
	@Override
	public int sectionCount() {
		return mSectionCount;
	}
	
	@Override
	public ArrayList<LotterySection> sectionList(){
		try {
			throw new Exception("竞技类彩种不支持此方法!");
		} catch (Exception e) {
			
			e.printStackTrace();
			return null;
		}
	}
	protected abstract LotterySection[] GetSections();
	
}
