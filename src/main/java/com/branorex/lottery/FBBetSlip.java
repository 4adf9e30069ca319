/*
 * Keeps a bet slip whose sections exist only while they hold numbers, so section keys may have
 * gaps and getSectionNO may return null.
 */
package com.branorex.lottery;

import java.util.ArrayList;

public class FBBetSlip extends BetSlip {

	public FBBetSlip(Lottery lotteryinst) {
		super(lotteryinst);
	}

	/**
	 * Left empty so that no sections are created up front; addNO creates each section the first
	 * time it is used.
	 */
	@Override
	protected void initSectionNO(int size) {
	}

	@Override
	public int addNO(int sectionid, String NO) {
		int result = -1;
		ArrayList<String> slist = getSectionNO(sectionid);
		int noindex = -1;
		if (slist == null) {
			slist = new ArrayList<String>();
			mSectionNO.put(sectionid, slist);
		} else {
			noindex = slist.indexOf(NO);
		}
		if (noindex == -1) {
			result = slist.size();
			slist.add(NO);
		}
		return result;
	}

	@Override
	public void clear() {
		// No section is kept once it holds no numbers.
		mSectionNO.clear();
	}

	@Override
	public void removeNO(int sectionid, String NO) {
		super.removeNO(sectionid, NO);
		ArrayList<String> slist = getSectionNO(sectionid);
		// Drops a section once its last number is removed, so the slip never keeps an empty
		// section.
		if (slist != null && slist.size() == 0) {
			mSectionNO.remove(sectionid);
		}
	}
}
