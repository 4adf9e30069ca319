/*
 * Base for lottery screens that get a lottery id and an issue key as intent extras. Callers build
 * the extras with BuildBundle, and initActionBar then calls getBundleValue to read them back and
 * resolve the Lottery through LotteryManager.
 */
package com.branorex.widget.lottery;

import android.os.Bundle;

import com.branorex.activity.HWCustomActivity;
import com.branorex.lottery.Lottery;
import com.branorex.lottery.LotteryManager;
import com.branorex.utils.Common;

/**
 * 彩票相关 Activity 的基类，从 Intent 中读取 lotteryid 和 issuekey
 */
public class HWCustomLotteryActivity  extends HWCustomActivity {
	
	 protected Lottery mlottery ;
	 protected int mlotteryid;
	 protected String mIssueKey;
	 
	
	/**
	 * The keys come from Common, so getBundleValue reads back exactly the keys written here.
	 */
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
		mlotteryid = bundle.getInt(Common.lotteryid);
		mlottery = LotteryManager.getInstance().getLottery(mlotteryid);
		mIssueKey = bundle.getString(Common.issuekey);
		// A lottery id that LotteryManager cannot resolve and an absent issue key both stop the
		// screen here with the same exception.
		if(mlottery == null || mIssueKey == null)
			throw new RuntimeException("使用 BuildBundle 方法传入 lotteryid 和issuekey");
	}
	
	
}
