/*
 * Shows a paged list of recommended CMS articles under two usable tabs, 专家推荐 and 媒体看点, with the
 * third tab, an image and the scroll arrows hidden. Tabs, refresh and onResume rebuild the shared
 * channelList, reset or rewind mPageVO, clear mList_articleVO and start a RecommendTask with
 * mLotteryID and channelList. RecommendTask calls GetAList for a specific lottery, or GetTList
 * when setLotteryID has set mLotteryID to -1. It then copies the results, toggles the load-more
 * footer and refreshes the adapter. For a new lottery to reload, setLotteryID has to run before
 * onResume.
 */
package com.branorex.news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.branorex.activity.HWCustomListView;
import com.branorex.activity.HWCustomTabActivity;
import com.branorex.news.R;
import com.branorex.news.adapter.NewsAdapter;
import com.branorex.news.entity.ArticleVO;
import com.branorex.news.utils.CaptionBarUtils;
import com.branorex.news.widget.CategoryButton;
import com.branorex.services.Article;
import com.branorex.services.CmsService;
import com.branorex.services.PageVO;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity  extends HWCustomListView{


	/**
	 * Channel IDs are kept as strings because they go into channelList; in the -1 branch the first
	 * one is parsed back into an int.
	 */
	private static String  专家推荐 = "15";
	private static String  媒体看点 = "20";

	public static int from = 0;

	public static int mLotteryID = Common.AppLotteryID;
	public static int channelID = 1;

	private RadioGroup rg;
	private CategoryButton rg_topBar1;
	private CategoryButton rg_topBar2;
	private CategoryButton rg_topBar3;
	private ImageView imageView2;


	private List<ArticleVO> mList_articleVO;

	private HorizontalScrollView hsv_top;
	private ImageView iv_left,iv_right;

	private ImageView im_left;
	private ImageView im_right;

	/**
	 * Starts at -2, which differs from any lottery ID including the -1 that setLotteryID can
	 * assign, so the first onResume always loads.
	 */
	private int preLotteryId = -2;

	/**
	 * Shared channel filter passed to every task; tab handlers and onResume clear it and add one
	 * channel before each run.
	 */
	private List<String> channelList = new ArrayList<String>();
	@Override
	protected int getContentView() {
		
		return R.layout.lottery_info;
	}
	

	@Override
	protected void initActionBar() {

		super.initActionBar();
		CaptionBarUtils.setActivityTitle(this);
		mActionBar.setHomeAction(new ActionBar.Action() {
			public void performAction(View view) {
				HWCustomTabActivity.setCurrentTab(0);
			}
			public int getDrawable() {
				return R.drawable.act_goback;
			}
		});
		mActionBar.addAction(new ActionBar.Action() {
			public void performAction(View view) {
				mPageVO = new PageVO();
				mList_articleVO.clear();
				// Refresh reuses channelList as the last tab tap or onResume left it.
				new RecommendTask().execute(mLotteryID,channelList);
			}
			public int getDrawable() {
				return R.drawable.act_refresh;
			}
		});
	}
	@Override
	protected void findView() {
		super.findView();
		rg = (RadioGroup)findViewById(R.id.rg_category);
		rg_topBar1=(CategoryButton) findViewById(R.id.tv_topbar1);
		// Relabels the shared layout's tabs; with the third hidden, only two channels can be
		// chosen.
		rg_topBar1.setText("号外推荐");
		rg_topBar2=(CategoryButton)findViewById(R.id.tv_topbar2);
		rg_topBar2.setText("媒体看点");
		rg_topBar3=(CategoryButton)findViewById(R.id.tv_topbar3);
		rg_topBar3.setText("排行榜");
		rg_topBar3.setVisibility(View.GONE);
		rg.check(R.id.tv_topbar1); 

		imageView2=(ImageView) findViewById(R.id.im_tuijian_2);
		imageView2.setVisibility(View.GONE);
		im_left = (ImageView) findViewById(R.id.iv_left);
		im_right = (ImageView) findViewById(R.id.iv_right);
		im_left.setVisibility(View.GONE);
		im_right.setVisibility(View.GONE);

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);

		hsv_top = (HorizontalScrollView) findViewById(R.id.hsv_top);

		setOnClick();

		mList_articleVO =new ArrayList<ArticleVO>();
		mAdapter =new NewsAdapter(mList_articleVO,mContext);
		lv_hw.setAdapter(mAdapter);
		}
	private void setOnClick() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener () {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mPageVO = new PageVO();
			}
		});

		iv_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hsv_top.scrollTo(hsv_top.getScrollX() - rg_topBar1.getWidth(), hsv_top.getScrollY());
			}
		});

		iv_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hsv_top.scrollTo(hsv_top.getScrollX() + rg_topBar1.getWidth(), hsv_top.getScrollY());
			}
		});	

		rg_topBar1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPageVO = new PageVO();
				mList_articleVO.clear();
				channelList.clear();
				channelList.add(专家推荐);
				new RecommendTask().execute(mLotteryID,channelList);
			}
		});

		rg_topBar2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPageVO = new PageVO();
				mList_articleVO.clear();
				channelList.clear();
				channelList.add(媒体看点);
				new RecommendTask().execute(mLotteryID,channelList);
			}
		});


		// The load-more handler is registered only if the list has one footer when this runs; it
		// advances PageIndex and reloads with the same channelList.
		if(lv_hw.getFooterViewsCount()==1)
			hw_LoadMore.tv_LoadMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					mPageVO.PageIndex++;
					new RecommendTask().execute(mLotteryID,channelList);
				}
			});



	}


	@Override
	protected void onResume() {
		super.onResume();
		if(mLotteryID != preLotteryId) {
			// Puts the footer in place before loading; onPostExecute removes it again if the
			// result has no further page.
			if (lv_hw.getFooterViewsCount()== 0 ) {
				lv_hw.addFooterView(hw_LoadMore.rl_LoadMore);
			}
			// Rewinds PageIndex to 1 on the existing PageVO, keeping its other fields, instead of
			// creating a new one.
			mPageVO.PageIndex = 1;
			mList_articleVO.clear();
			channelList.clear();
			channelList.add(专家推荐);
			new RecommendTask().execute(mLotteryID,channelList);
			preLotteryId = mLotteryID;
			rg.check(R.id.tv_topbar1);
		} 
	}

	class RecommendTask extends AsyncTask<Object, Integer, Boolean>{
		TResponse response;
		List<Article> aList = new ArrayList<Article>();
		protected void onPreExecute() {
			super.onPreExecute();
			if(!getProgressDialog().isShowing())
				getProgressDialog("提示", "正在获取数据，请稍候...").show();
		};
		
		protected Boolean doInBackground(Object... params) {
			// Example: mLotteryID 7 takes the first branch (GetAList with 7, the channel list,
			// size 10); -1 takes the second (GetTList with no lottery filter, size 8).
			if(mLotteryID!= -1){
				mPageVO.PageSize =10;
				response = CmsService.GetAList((Integer)params[0],
						(List<String>)params[1], mPageVO, aList);
				
			}else
			{
				mPageVO.PageSize =8;
				List<String> channels = (List<String>)params[1];
				// The channel string is converted back to a number, e.g. "20" becomes 20; this
				// needs channelList to hold at least one entry.
				response = CmsService.GetTList(new ArrayList<String>(),
						Integer.parseInt(channels.get(0)), mPageVO, aList);
			}
			return response==null ? false : response.Succed;
		};
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(getProgressDialog().isShowing()){
				getProgressDialog().cancel();
			}
			
				// Same footer rule as the news list: it stays while PageIndex has not reached a
				// non-zero TotalPage.
				if(mPageVO.PageIndex != mPageVO.TotalPage && mPageVO.TotalPage!=0) {
					if(lv_hw.getFooterViewsCount()==0)
						lv_hw.addFooterView(hw_LoadMore.rl_LoadMore);
				} else {
					if(lv_hw.getFooterViewsCount()==1)
						lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
				}
			if(result){
				ArticleVO.copyArticleList(aList, mList_articleVO);
				getToast("数据加载成功").show();
			}
			else{
				getToast("数据加载失败").show();
			}
			// Notified once here, after any copy, so the list shows the merged rows.
			mAdapter.notifyDataSetChanged();
		}
	}	
	/**
	 * isTiTle 0 selects that lottery; any other value sets -1, the all-lottery branch, e.g.
	 * setLotteryID(7, 1) leaves mLotteryID at -1.
	 */
	public static void setLotteryID(int lotteryID,int isTiTle) {
		if(isTiTle ==0){
			mLotteryID = lotteryID;
		}
		else{
			mLotteryID = -1;
		}
	}

}
