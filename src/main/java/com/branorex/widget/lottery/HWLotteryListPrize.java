/*
 * Shows one row for each lottery id in Common.AppLotteryIDS, with its issue, draw time, balls, ad
 * text and jackpot. findView fills mList with entries from TestHelper.genIssueVO and binds them to
 * LotteryAdapter. onCreate then starts FetchPrizeBrief, whose afterExecute callback reassigns
 * mList and notifies the adapter. Tapping a row's lottery area opens HWCustomBetSlip and tapping
 * its prize area opens HWPrizeDetail; both pass the lottery id and issue key through BuildBundle.
 * The action bar offers an about screen, login and, when the feature flag allows, user messages.
 */
package com.branorex.widget.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.activity.HWAbout;
import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomListView;
import com.branorex.activity.HWCustomTabActivity;
import com.branorex.lottery.IssueVO;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.TestHelper;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.task.FetchPrizeBrief;
import com.branorex.utils.BallHelper;
import com.branorex.utils.Common;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;
import com.branorex.widget.drawslip.HWCustomBetSlip;
import com.branorex.widget.user.Login;
import com.branorex.widget.user.UserMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示彩种开奖列表
 */
public class HWLotteryListPrize extends HWCustomListView implements
		FetchPrizeBrief.OnFetchPrizeBrief {

	final String sGetPrizeInfoFail = "获取开奖记录失败";
	final String RefreshTimekey = "TabHostRefreshTime";
	
	@Override
	protected void initActionBar() {
		
		
		super.initActionBar();
		mActionBar.setTitle(this.getResources().getString(R.string.app_name));
		// The home icon opens the about screen.
		mActionBar.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				startActivity(new Intent(HWLotteryListPrize.this, HWAbout.class));
			}

			@Override
			public int getDrawable() {
				return Common.AppDialogIcon;
			}

		});

		// Unlike the message action below, this opens Login with an empty prompt and does not
		// check HWApp.isLogin().
		mActionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				
				Intent intent ;
				Bundle bundle;
				
					intent = new Intent(HWLotteryListPrize.this, Login.class);
					bundle = Login.buildBundle("");
					intent.putExtras(bundle);
					startActivity(intent);
					
			}

			@Override
			public int getDrawable() {
				return R.drawable.act_main_user;
			}

		});
		
		// Added only when supportUserMessage is set. Logged-in users go straight to UserMessage;
		// anyone else goes to Login with a prompt naming the message screen.
		if (Common.ServiceFeature.supportUserMessage) {
			mActionBar.addAction(new ActionBar.Action() {

				@Override
				public void performAction(View view) {
					Intent intent;
					Bundle bundle;

					HWApp myApp = (HWApp) getApplicationContext();
					if (myApp.isLogin()) {
						intent = new Intent(HWLotteryListPrize.this,
								UserMessage.class);
						startActivity(intent);
					} else {
						intent = new Intent(HWLotteryListPrize.this,
								Login.class);
						bundle = Login.buildBundle("查看消息");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}

				@Override
				public int getDrawable() {
					return R.drawable.act_main_message;
				}

			});
		}
			

	}

	private List<IssueVO> mList;

	@Override
	protected void findView() {
		super.findView();
		// onCreate passes this same list to FetchPrizeBrief, so it must already be built by then.
		mList = new ArrayList<IssueVO>();

		for (int i = 0; i < Common.AppLotteryIDS.length; i++) {
			mList.add(TestHelper.genIssueVO(Common.AppLotteryIDS[i]));
		}

		// The adapter keeps its own reference to this list object and reads rows from it in
		// getCount and getView.
		mAdapter = new LotteryAdapter(mList);
		lv_hw.setAdapter(mAdapter);

		// 去掉页脚
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);

		
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes this activity as the callback, so results come back through afterExecute.
		FetchPrizeBrief.executeFetchPrizeBriefFull(this, mList, this);

	}

	/**
	 * Loads the epoch milliseconds into a Time and prefixes the update label to the
	 * month-day-hour-minute text.
	 */
	String getUpdateTime(long millis) {

		Time time = new Time();
		time.set(millis);
		return "开奖数据更新于：" + utils.timeToStrMDHM(time);
	}

	@Override
	public void afterExecute(Object... args) {
		// The fetched issue list arrives as the second argument; the first is not read here.
		mList = (List<IssueVO>) args[1];
		// When hosted inside an HWCustomTabActivity, asks it to show its tab host once data has
		// arrived.
		if(HWCustomTabActivity.class.isAssignableFrom(this.getParent().getClass() )){
			((HWCustomTabActivity) this.getParent()).sendMessage(HWCustomTabActivity.msgShowTabHost);
		}
		mAdapter.notifyDataSetChanged();
	}

	
	
	/**
	 * 自定义 Adapter 显示彩种信息
	 * 
	 */
	class LotteryAdapter extends BaseAdapter {

		private List<IssueVO> mList;
		
		public LotteryAdapter(List<IssueVO> mList){
			this.mList = mList;
		}
		
		
		public int getCount() {
			return this.mList.size();
		}
		
		/**
		 * getView reads rows from mList directly, so nothing here goes through getItem.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ItemHolder iv  = null;
			// A new row inflates hw_lottery_item; a recycled row is expected to carry its
			// ItemHolder as its tag.
			if( convertView == null){
				iv =  new ItemHolder(HWLotteryListPrize.this, R.layout.hw_lottery_item);
			}else{
				iv = (ItemHolder) convertView.getTag();
			}
			
			// Every bind overwrites all fields and listeners, so a recycled row shows no data from
			// its previous position.
			iv.updateViews(position, this.mList.get(position));
			return iv.mView;
		}
		
		/**
		 * 这个 类 负责列表子项的 绑定
		 * 
		 */
		class ItemHolder extends HWViewHolder {

			private LinearLayout ll_lottery;
			
			private ImageView ib_lottery;
			private TextView tv_lottery_bottom;
			private TextView tv_lottery_name;
			private TextView tv_prizetime;
			private LinearLayout ll_prize;
			private LinearLayout ll_balls;
			private TextView tv_ad;
			private TextView tv_bonus;

			public ItemHolder(Context context, int res) {
				super(context, res);
			}

			@Override
			protected void findViews() {
				ll_lottery = (LinearLayout) mView.findViewById(R.id.ll_lottery);
				ib_lottery = (ImageView) mView.findViewById(R.id.ib_lottery);
				tv_lottery_bottom = (TextView) mView.findViewById(R.id.tv_lottery_bottom);
				tv_lottery_name = (TextView) mView.findViewById(R.id.tv_lottery_name);
				tv_prizetime = (TextView) mView.findViewById(R.id.tv_przietime);
				ll_prize = (LinearLayout) mView.findViewById(R.id.ll_prize);
				ll_balls = (LinearLayout) mView.findViewById(R.id.ll_balls);
				tv_ad = (TextView) mView.findViewById(R.id.tv_ad);
				tv_bonus = (TextView) mView.findViewById(R.id.tv_bonus);
				
			}

			@Override
			protected void updateViews(int pos, Object inst) {
				
				IssueVO item = (IssueVO) inst;
				//设置logo
				ib_lottery.setBackgroundResource(ResourceLinks.LotterySmallLogo.getSmallLogo(item.LotteryID));
				tv_lottery_bottom.setText("投  注");
				
				String shortkey ;
				// Keys longer than 8 characters drop their first four, for example "201301234"
				// becomes "01234". Keys of 8 or fewer are shown whole.
				if(item.IssueKey.length() > 8 )
					shortkey = item.IssueKey.substring(4, item.IssueKey.length());
				else 
					shortkey = item.IssueKey;
				// The name and the short key are separated by a full-width space.
				tv_lottery_name.setText(LotteryManager.getLotteryName(item.LotteryID) + "　" + shortkey);
				tv_prizetime.setText(item.PrizeTime.format(Common.M_D_H_M_Format));
				
				// BallHelper draws the prize result into ll_balls for this lottery's ball layout.
				BallHelper.DrawBall(HWLotteryListPrize.this, ll_balls, item.LotteryID, item.PrizeResult);
				tv_ad.setText(ResourceLinks.getAD(item.LotteryID));
				// A positive pool is shown with grouping, for example 12345678 becomes
				// "奖池:12,345,678 元". Zero or less clears the text so a recycled row shows no stale
				// amount.
				if(item.NextBonus >0)
					tv_bonus.setText(String.format("奖池:%1$,d 元",item.NextBonus));
				else
					tv_bonus.setText("");
				
				//绑定 投注 和 开奖 事件						
				ll_lottery.setOnClickListener( new ShowBetSlip(item) );
				// New listeners are bound on each call, so a recycled row opens the issue it
				// currently shows.
				ll_prize.setOnClickListener( new ShowPrizeDetail(item) );
			}
			
			
		}
		
		/**
		 * Captures the IssueVO at bind time and opens the bet slip for that lottery and issue.
		 */
		class ShowBetSlip implements View.OnClickListener{
				
			private IssueVO mIssueVO ;
			
			public ShowBetSlip(IssueVO issueVO){
				mIssueVO = issueVO ;
			}
			
			@Override
			public void onClick(View v) {
				Bundle bundle = HWCustomBetSlip.BuildBundle(mIssueVO.LotteryID, mIssueVO.IssueKey);
				Intent intent = new Intent(HWLotteryListPrize.this, HWCustomBetSlip.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		}
		
		/**
		 * Captures the IssueVO at bind time and opens HWPrizeDetail for that lottery and issue.
		 */
		class ShowPrizeDetail implements View.OnClickListener{
				
			private IssueVO mIssueVO ;
			
			public ShowPrizeDetail(IssueVO issueVO){
				mIssueVO = issueVO ;
			}
			
			@Override
			public void onClick(View v) {
				Bundle bundle = HWPrizeDetail.BuildBundle(mIssueVO.LotteryID, mIssueVO.IssueKey);
				Intent intent = new Intent(HWLotteryListPrize.this, HWPrizeDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		}
		
		
	}
	
}
