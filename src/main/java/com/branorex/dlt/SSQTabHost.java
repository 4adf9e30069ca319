/*
 * Entry tab activity for this lottery app. Its static block fills the Common configuration fields
 * when the class is initialised, so screens that read Common afterwards see this app's lottery id,
 * name, contact strings and update settings. initTabActivity registers five tabs tagged ONE to
 * FIVE: home, recommendations, news, store list and more. onCheckedChanged maps each bottom radio
 * button to one of those tags, and resetBottomButtons supplies each button's icon and label in the
 * same order. onCreate also fills the splash logo and name from the configured lottery id.
 */
package com.branorex.dlt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branorex.activity.HWCustomTabActivity;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.news.activity.NewsActivity;
import com.branorex.news.activity.RecommendActivity;
import com.branorex.news.activity.StoreListActivity;
import com.branorex.utils.Common;
import com.branorex.utils.userTraceUtils;

import java.util.ArrayList;
import java.util.List;

public class SSQTabHost extends HWCustomTabActivity {
	
	private ImageView iv_logo;
	private TextView tv_name;

	static {
		Common.AppLotteryID = LotteryManager.大乐透;
		Common.AppName = "号外大乐透";
		Common.AppDialogIcon = R.drawable.hao;

		Common.AppTel = R.string.tel;
		Common.AppTelCall = R.string.tel_call;
		Common.AppHomepage = R.string.http;
		Common.AppAboutInfo = R.string.info;

		Common.AppID = 2200;
		Common.ApkName = "hwdlt.apk";
		Common.AppDownloadUrl = "https://apps.example/m/apk/hwdlt.apk";
		Common.ApkTag = "100";
		Common.AppKey = "YOUR_APP_KEY";
		// The String reference is copied here, so later reassigning Common.AppKey would not change
		// userTraceUtils.Key.
		userTraceUtils.Key = Common.AppKey;
		Common.VersionName = "1.1.50";
		Common.VersionCode = 1150;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id not listed here leaves the current tab unchanged.
		switch (checkedId) {
		case R.id.HWBottomButton1:
			mHost.setCurrentTabByTag("ONE");
			break;
		case R.id.HWBottomButton2:
			mHost.setCurrentTabByTag("TWO");
			break;
		case R.id.HWBottomButton3:
			mHost.setCurrentTabByTag("THREE");
			break;
		case R.id.HWBottomButton4:
			mHost.setCurrentTabByTag("FOUR");
			break;
		case R.id.HWBottomButton5:
			mHost.setCurrentTabByTag("FIVE");
			break;
		}
	}

	@Override
	protected void initTabActivity() {
		// Tags must match those used in onCheckedChanged. The order of addTab calls gives indexes
		// 0 to 4, which SSQHome's menu passes to setCurrentTab.
		mHost.addTab(mHost.newTabSpec("ONE").setIndicator("ONE")
				.setContent(new Intent(this, SSQHome.class)));
		mHost.addTab(mHost.newTabSpec("TWO").setIndicator("TWO")
				.setContent(new Intent(this, RecommendActivity.class)));
		mHost.addTab(mHost.newTabSpec("THREE").setIndicator("THREE")
				.setContent(new Intent(this, NewsActivity.class)));
		mHost.addTab(mHost.newTabSpec("FOUR").setIndicator("FOUR")
				.setContent(new Intent(this, StoreListActivity.class)));
		mHost.addTab(mHost.newTabSpec("FIVE").setIndicator("FIVE")
				.setContent(new Intent(this, MoreActivity.class)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iv_logo = (ImageView) rl_splash.findViewById(R.id.iv_logo);
		tv_name = (TextView) rl_splash.findViewById(R.id.tv_name);

		// The logo and name come from the same lottery id that the static block set.
		iv_logo.setImageResource(ResourceLinks.LotteryBigLogo
				.getSmallLogo(Common.AppLotteryID));
		tv_name.setText(LotteryManager.getLotteryName(Common.AppLotteryID));
		resetBottomButtons();
	}
	
	@Override
	protected int getSplashLayoutId() {
		return R.layout.singlelotterysplash;
	}
	
	@Override
	protected int getSplashImage() {
		return R.drawable.singlelotterysplash;
	}

	/**
	 * Builds five icon and label pairs in tab order, so the button at each position matches the
	 * tab that onCheckedChanged selects for it.
	 */
	void resetBottomButtons() {
		List<Pair<Integer, String>> bottombuttons = new ArrayList<Pair<Integer, String>>();
		bottombuttons.add(new Pair<Integer, String>(R.drawable.hw_bottom_home,
				getResources().getString(R.string.hw_home)));
		bottombuttons.add(new Pair<Integer, String>(
				R.drawable.hw_bottom_recommend, getResources().getString(
						R.string.hw_recommend)));
		bottombuttons.add(new Pair<Integer, String>(
				R.drawable.hw_bottom_information, getResources().getString(
						R.string.hw_information)));
		// This label is a literal string rather than a string resource, unlike the other four.
		bottombuttons.add(new Pair<Integer, String>(R.drawable.hw_bottom_store, "收藏"));
		bottombuttons.add(new Pair<Integer, String>(R.drawable.hw_bottom_more,
				getResources().getString(R.string.hw_more)));

		setBottomButtons(bottombuttons);
	}
}
