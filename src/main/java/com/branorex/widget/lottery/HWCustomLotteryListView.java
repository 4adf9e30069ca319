/*
 * Does the same extras handling as the plain activity base, but for list-based lottery screens.
 * BuildBundle writes the lottery id and issue key, and initActionBar, once the parent has set up
 * the action bar, reads them into the protected fields that subclasses use.
 */
package com.branorex.widget.lottery;

import android.os.Bundle;

import com.branorex.activity.HWCustomListView;
import com.branorex.lottery.Lottery;
import com.branorex.lottery.LotteryManager;
import com.branorex.utils.Common;

/**
 * 这个 Activity 用于保存包含有ListView的 彩票相关Activity
 */
public class HWCustomLotteryListView extends HWCustomListView {

	 protected Lottery mlottery ;
	 protected int mlotteryid;
	 protected String mIssueKey;

	public static Bundle BuildBundle(int lotteryid,String issuekey){
		Bundle bundle = new Bundle();
		bundle.putInt(Common.lotteryid, lotteryid);
		bundle.putString(Common.issuekey, issuekey);
		return bundle;
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		getBundleValue();
	}
	
	protected void getBundleValue(){
		Bundle bundle = this.getIntent().getExtras();
		// Missing extras, an unresolved lottery and an absent issue key all throw the same
		// RuntimeException. Subclasses can therefore rely on all three fields being set once
		// initActionBar returns.
		if(bundle == null )
			throw new RuntimeException("使用 BuildBundle 方法传入 lotteryid 和issuekey");
		mlotteryid = bundle.getInt(Common.lotteryid);
		mlottery = LotteryManager.getInstance().getLottery(mlotteryid);
		mIssueKey = bundle.getString(Common.issuekey);
		if(mlottery == null || mIssueKey == null)
			throw new RuntimeException("使用 BuildBundle 方法传入 lotteryid 和issuekey");
	}
	
	
}
