/*
 * Shows a paged list of CMS articles for one lottery, split into three channel tabs (新闻公告, 中奖故事,
 * 彩市动态) picked with the radio buttons. A tab tap, a refresh or a lottery change resets mPageVO,
 * clears the shared mList_articleVO and starts a NewsTask with the lottery and the channel. The
 * load-more footer only advances PageIndex and does not clear the list. NewsTask fetches into its
 * own list on a background thread. Back on the main thread it copies a successful result into
 * mList_articleVO, shows or hides the footer and refreshes the NewsAdapter that findView built.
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

public class NewsActivity extends HWCustomListView {

	/**
	 * Channel IDs passed as the second task parameter, which is what doInBackground forwards to
	 * CmsService.GetTList.
	 */
	private static int  新闻公告 = 1;
	private static int  彩市动态 = 5;
	private static int  中奖故事 = 10;

	/**
	 * Static so another screen can set the lottery before this one resumes; onResume compares it
	 * with preLotteryId to decide whether to reload.
	 */
	public static int mLotteryID = Common.AppLotteryID;
	/**
	 * Static current channel, read by the refresh action and by load-more so they reload the tab
	 * last chosen.
	 */
	public static int channelID = 新闻公告;


	private RadioGroup rg;
	private CategoryButton rg_topBar1;
	private CategoryButton rg_topBar2;
	private CategoryButton rg_topBar3;


	private List<ArticleVO> mList_articleVO;

	private HorizontalScrollView hsv_top;
	private ImageView iv_left;
	private ImageView iv_right;

	/**
	 * Lottery whose articles onResume last requested; when it differs from mLotteryID the whole
	 * list is reloaded.
	 */
	private int preLotteryId = -1;

	@Override
	protected int getContentView() {
		return R.layout.lottery_info;
	}

	@Override
	protected void findView() {
		super.findView();

		rg = (RadioGroup)findViewById(R.id.rg_category);
		rg_topBar1=(CategoryButton) findViewById(R.id.tv_topbar1);
		rg_topBar2=(CategoryButton)findViewById(R.id.tv_topbar2);
		rg_topBar3=(CategoryButton)findViewById(R.id.tv_topbar3);
		// Checks the first tab so the selection matches the default channel 新闻公告.
		rg.check(R.id.tv_topbar1); 

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);

		hsv_top = (HorizontalScrollView) findViewById(R.id.hsv_top);

		setOnClick();

		// The adapter keeps this exact list object, so later loads only clear and refill it and
		// never reassign it; otherwise notifyDataSetChanged would refresh a stale list.
		mList_articleVO = new ArrayList<ArticleVO>();
		mAdapter = new NewsAdapter(mList_articleVO, mContext);
		lv_hw.setAdapter(mAdapter);

	}



	@Override
	protected void initActionBar() {

		super.initActionBar();
		CaptionBarUtils.setActivityTitle(this);
		mActionBar.setHomeAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				// Home switches the host tab activity to tab 0 instead of finishing this screen.
				HWCustomTabActivity.setCurrentTab(0);
			}
			@Override
			public int getDrawable() {
				return R.drawable.act_goback;
			}
		});
		mActionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				// Refresh swaps in a fresh PageVO and empties the list before the task runs, so
				// old rows are not kept next to the reloaded ones.
				mPageVO = new PageVO();
				mList_articleVO.clear();
				new NewsTask().execute(mLotteryID,channelID);

			}
			@Override
			public int getDrawable() {
				return R.drawable.act_refresh;
			}
		});


	}


	private void setOnClick() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener () {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Any tab change resets paging; the click listeners below also reset it and start
				// the load.
				mPageVO = new PageVO();
			}
		});

		iv_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Scrolls the tab strip by one tab width, using the first tab's width for every
				// step.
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
				channelID = 新闻公告;
				new NewsTask().execute(mLotteryID,channelID);

			}
		});

		rg_topBar2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPageVO = new PageVO();
				mList_articleVO.clear();
				// The second tab loads 中奖故事 (10) and the third loads 彩市动态 (5), so the tab order
				// differs from the declaration order.
				channelID = 中奖故事;
				new NewsTask().execute(mLotteryID,channelID);

			}
		});


		rg_topBar3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mPageVO = new PageVO();
				mList_articleVO.clear();
				channelID = 彩市动态;
				new NewsTask().execute(mLotteryID,channelID);

			}
		});

		hw_LoadMore.tv_LoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Load-more keeps the current rows and channel and requests the next page on the
				// same PageVO, e.g. PageIndex 1 becomes 2.
				mPageVO.PageIndex++;
				new NewsTask().execute(mLotteryID,channelID);

			}
		});

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the lottery changed since the last resume, so returning to the screen
		// keeps the loaded list. The reload starts again on the first channel's first page.
		if(mLotteryID != preLotteryId) {
			mList_articleVO.clear();
			channelID = 新闻公告;
			rg.check(R.id.tv_topbar1);
			mPageVO = new PageVO();
		// Passes 新闻公告 directly, which is the same value channelID was just set to.
		new NewsTask().execute(mLotteryID,新闻公告);
			preLotteryId = mLotteryID;
		} 
	}

	class NewsTask extends AsyncTask<Object, Integer, Boolean>{
		/**
		 * Each task instance gets its own response and an empty list_article, so results of
		 * separate runs never mix.
		 */
		TResponse response;
		List<Article> list_article = new ArrayList<Article>();

		protected void onPreExecute() {
			super.onPreExecute();
			// beginLoad here pairs with endLoad at the end of onPostExecute.
			beginLoad();
			if(!getProgressDialog().isShowing())
				getProgressDialog("提示", "正在获取数据，请稍后...").show();
		};
		protected Boolean doInBackground(Object... params) {
			List<String> channel = new ArrayList<String>();
			// Page size depends on the app's lottery: with an ID above -1 the filter holds that ID
			// and the size is 10; otherwise the size is (AppLotteryIDS.length-2)*2, e.g. 6 IDs
			// give 8.
			if (Common.AppLotteryID > -1 ){
				channel.add(String.valueOf(Common.AppLotteryID));
				mPageVO.PageSize = 10;
			}
			else 
				mPageVO.PageSize = (Common.AppLotteryIDS.length-2)*2;

			// Only params[1] is read here; the lottery filter comes from Common.AppLotteryID. A
			// null response counts as failure.
			response = CmsService.GetTList(channel, (Integer) params[1], mPageVO ,list_article);
			return response==null ? false : response.Succed;
		}
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The adapter is notified again after the copy below so the new rows appear.
			mAdapter.notifyDataSetChanged();
			if(getProgressDialog().isShowing()){
				getProgressDialog().cancel();
			}

			// The footer shows while more pages remain: PageIndex 1 of TotalPage 3 adds it, while
			// 3 of 3 or TotalPage 0 (nothing found) removes it.
			if(mPageVO.PageIndex != mPageVO.TotalPage && mPageVO.TotalPage!=0) {
				if(lv_hw.getFooterViewsCount()==0)
					lv_hw.addFooterView(hw_LoadMore.rl_LoadMore);
			} else {
				if(lv_hw.getFooterViewsCount()==1)
					lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
			}


			if(result){
				// Rows are copied only on success; on failure the list keeps whatever it already
				// held.
				ArticleVO.copyArticleList(list_article, mList_articleVO);
				getToast("数据加载成功").show();
			}
			else{
				getToast("数据加载失败").show();
			}
			mAdapter.notifyDataSetChanged();
			endLoad();
		}
	}	
}
