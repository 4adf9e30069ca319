/*
 * Shows one lottery's past draw results as a scrollable bubble trend diagram, with a bet-slip
 * panel that expands and collapses and whose picks can be saved to a local database.
 * getContentView reads the lottery id and issue key from the intent, and the other methods rely on
 * them. findView wires the buttons, builds the section selector and the row adapter, then starts a
 * background fetch of history. Fetched issues are appended to mDescIssueList. initCache turns them
 * into (issue suffix, numbers) rows in the same mCache list the adapter holds. Picking an analysis
 * in mgSection changes mSectionIndex and mIndex, and the cache and adapter are rebuilt.
 */
package com.branorex.widget.lottery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorex.lottery.BetSlip;
import com.branorex.lottery.IssueVO;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.TestHelper;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.lottery.widget.DrawBubbleDiagram;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.BetInfo;
import com.branorex.services.PN;
import com.branorex.services.PageVO;
import com.branorex.services.PrizeService;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.PrizeResultHelper;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWModeGroup;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;
import com.branorex.widget.drawslip.DrawSlipAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HWPrizeDiagram2 extends HWCustomLotteryListView implements BetSlip.BetSlipNotifyChanged {
	
	/**
	 * Together with mIndex, this picks the section and analysis that calcWidth, initCache and each
	 * new ItemHolder use.
	 */
	public int mSectionIndex = 0;
	private int mIndex = 0; 
	/**
	 * Maps a radio button id from HWModeGroup.Buttons to a (section index, analysis index) pair;
	 * initAnalyseSections fills it.
	 */
	private HashMap<Integer, Pair<Integer, Integer>> mSections = new HashMap<Integer, Pair<Integer,Integer>>();
	private ImageButton ib_random, ib_help;
	private Button btn_bet,btn_historyorder, btn_prizehistory;
	private LinearLayout layout_content;
	private HWModeGroup mgSection;
	private HorizontalScrollView hsv_diagram;
	/**
	 * initCache clears and refills this same list instance, so an adapter already holding it sees
	 * the new rows after notifyDataSetChanged.
	 */
	private List<Pair<String, String[]>> mCache;
	private List<IssueVO> mDescIssueList;
	private int mPageIndex = 0;
	private BetSlip mSlip;// 投注单
	private ListView bet_list;
	private DrawSlipAdapter2 betAdapter;
	/**
	 * Tracks whether the bet list panel is expanded; btn_bet toggles it.
	 */
	protected boolean isOpen = false;
	private LinearLayout HWDrawSlipBottom;

	/**
	 * Wraps mPageIndex around the child count of mgSection: with four children, 3 + 1 gives 0, and
	 * 1 - 1 gives 3.
	 */
	void changePage(int pos)
	{
		mPageIndex += pos;
		if(mPageIndex<1)
		{
			mPageIndex = mgSection.getChildCount()-1;
		}
		else if(mPageIndex>mgSection.getChildCount()-1)
		{
			mPageIndex = 0;
		}
	}
	
	@Override
	protected void findView() {
		super.findView();
		btn_bet = (Button) findViewById(R.id.btn_bet);
		btn_bet.setText("选号器");

		btn_prizehistory = (Button) findViewById(R.id.btn_prizehistory);
		btn_prizehistory.setText("保存号码");
		
		btn_historyorder = (Button) findViewById(R.id.btn_historyorder);
		btn_historyorder.setText("历史投注");
		
		layout_content = (LinearLayout) findViewById(R.id.mycontent);

		ib_random = (ImageButton) findViewById(R.id.ib_random);
		ib_help = (ImageButton) findViewById(R.id.ib_help);

		btn_historyorder.setVisibility(View.GONE);
		ib_random.setVisibility(View.GONE);
		ib_help.setVisibility(View.GONE);
		
		// mSlip is the slip owned by betAdapter, and registering this activity as its listener
		// makes OnBetSlipChanged refresh the list.
		betAdapter = new DrawSlipAdapter2(mContext, Common.AppLotteryID);
		mSlip = betAdapter.getSlip();
		bet_list = (ListView) findViewById(R.id.bet_list);
		bet_list.setAdapter(betAdapter);
		betAdapter.getSlip().setOnBetSlipChanged(this);
		bet_list.setFastScrollEnabled(false);
		bet_list.setFocusable(false);

		HWDrawSlipBottom = (LinearLayout) findViewById(R.id.HWDrawSlipBottom);
		
		btn_bet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isOpen) {
					bet_list.setVisibility(View.VISIBLE);
					
					// The open panel takes one third of the display height, e.g. 1280 px gives 426
					// px.
					int height = getWindowManager().getDefaultDisplay().getHeight(); 
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layout_content.getLayoutParams();
					lp.height = height * 1 / 3; 
					layout_content.setLayoutParams(lp);
					isOpen = true;
				} else {
					isOpen = false;
					bet_list.setVisibility(View.GONE);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layout_content.getLayoutParams();
					// Collapsing restores the content area to the declared height of the bottom
					// bar.
					lp.height = HWDrawSlipBottom.getLayoutParams().height;
					layout_content.setLayoutParams(lp);
				}
			}
		});
		
		btn_prizehistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//插入保存数据库。
				String betstring = mSlip.getContent();
				// Null content means nothing is picked, so only a hint toast is shown.
				if(betstring != null)
				{
					HWDbService service = new HWDbService(mContext);
					// The bet is stored against the next issue: an issue key of "105" is saved as
					// "106". A key that is not an integer throws NumberFormatException here.
					BetInfo betInfo = new BetInfo(mlotteryid, betstring, String.valueOf(Integer.valueOf(mIssueKey)+1),
							                      utils.timeToStr(System.currentTimeMillis()), "0");
					service.insertNS(betInfo);
					service.closeDB();
					// After the insert the slip is emptied, and Changed() notifies the listener so
					// the visible list empties too.
					mSlip.clear();
					mSlip.Changed();
					getToast("保存成功").show();
				}
				else
				{
					getToast("忘记选号了，快试试手气吧 ^o^！").show();
				}
			}
		});
		
		ShowWaitView = true;
		hsv_diagram = (HorizontalScrollView) findViewById(R.id.HorizontalScrollView01);
		// Generated issues give the diagram rows before any fetch finishes; onPreExecute clears
		// them when the page index is 1.
		mDescIssueList = TestHelper.genIssueList(mlotteryid, 20);
		
		mgSection = (HWModeGroup)findViewById(R.id.HWModeGroup);
		
		initAnalyseSections();
		// The cache must exist before the adapter is built, because the adapter keeps a reference
		// to this list.
		initCache();
		mAdapter = new AnalyseAdapter(mCache);
		lv_hw.addHeaderView(hw_LoadMore.rl_LoadMore);
		lv_hw.setAdapter(mAdapter);
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);

		beginLoad();
		mPageVO.PageSize = 20;
		// The first fetch starts from the issue key plus one.
		new GetHistoryPrizeInfoTask().execute(new String[] {
				String.valueOf(mlotteryid),
				String.valueOf(Integer.valueOf(mIssueKey) + 1) });

		// A minimum width equal to the diagram width lets the horizontal scroll reach every number
		// column.
		hw_LoadMore.rl_LoadMore.setMinimumWidth(calcWidth());
		hw_LoadMore.rl_LoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] params = new String[2];
				params[0] = String.valueOf(mlotteryid);
				// Paging continues from the last issue loaded, or from mIssueKey when none are
				// loaded. PageIndex is advanced before the task runs.
				if(mDescIssueList.size()>0)
					params[1] = mDescIssueList.get(mDescIssueList.size()-1).IssueKey;
				else 
					params[1] = mIssueKey;
				mPageVO.PageIndex++;
				new GetHistoryPrizeInfoTask().execute(params);
			}
		});
	}
	
	protected void initAnalyseSections()
	{
		List<String> list = new ArrayList<String>();
		for(int i=0;i<mlottery.sectionCount();i++)
		{
			for(int ia = 0; ia < mlottery.getSection(i).getAnalyseList().size(); ia++)
			{
				// The button id comes from the running count across all sections. Section 0 with
				// two analyses and section 1 with one gives Buttons[0]→(0,0), Buttons[1]→(0,1) and
				// Buttons[2]→(1,0).
				mSections.put(HWModeGroup.Buttons[list.size()],new Pair<Integer, Integer>(i, ia));
				list.add(mlottery.getSection(i).getAnalyseList().get(ia).Name);
			}
		}
		mgSection.setNames(list);
		mgSection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Pair<Integer, Integer> item = mSections.get(checkedId);
				mIndex = item.second;
				mSectionIndex = item.first;
				
				// The adapter is detached and a new one built because each ItemHolder binds its
				// diagram to the section and analysis current when it was created; recycled rows
				// would keep the old settings.
				lv_hw.setAdapter(null);
				mAdapter = null;
				hw_LoadMore.rl_LoadMore.setMinimumWidth(calcWidth());
				hw_LoadMore.rl_LoadMore.requestLayout();
				
				initCache();
				mAdapter = new AnalyseAdapter(mCache);
				lv_hw.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();		
			}
		});
	}

	/**
	 * Returns the icon width times (number count + 2), but never less than the screen width. For
	 * example, a 40 px icon and 33 numbers give 1400, which beats a 720 px screen.
	 */
	int calcWidth() {
		Drawable da = getResources().getDrawable(ResourceLinks.Diagram.Red);
		int nocount = mlottery.getSection(mSectionIndex).getAnalyseList().get(mIndex).getNOCount() + 2;
		int width = da.getIntrinsicWidth() * nocount;
		int twidth = getWindowManager().getDefaultDisplay().getWidth();
		return twidth > width ? twidth : width;
	}

	class AnalyseAdapter extends BaseAdapter {
		List<Pair<String, String[]>> mList;

		public AnalyseAdapter(List<Pair<String, String[]>> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// getView reads mList directly, so no item object is needed here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder vh;
			if (convertView == null) {
				vh = new ItemHolder(HWPrizeDiagram2.this,
						R.layout.hw_prizediagram_item);
			} else {
				// A recycled row reuses the holder stored in its tag, which keeps the diagram
				// settings it was created with.
				vh = (ItemHolder) convertView.getTag();
			}
			vh.updateViews(position, mList.get(position));
			return vh.mView;
		}
	}

	class ItemHolder extends HWViewHolder {
		public ItemHolder(Context context, int resource) {
			super(context, resource);
		}

		TextView tvIssueKey;
		private DrawBubbleDiagram mDiagram;

		@Override
		protected void findViews() {
			tvIssueKey = (TextView) mView.findViewById(R.id.tv_issuekey);
			mDiagram = (DrawBubbleDiagram) mView.findViewById(R.id.dbd_balls);
			// Settings are bound once, when the holder is made, from the section and analysis
			// current at that moment.
			mDiagram.initSettings(mlotteryid, 
					mlottery.getSection(mSectionIndex), 
					mIndex);
			mDiagram.setBallTextSize(16);
			mDiagram.setMemoTextSize(16);
		}

		@Override
		protected void updateViews(int position, Object inst) {
			Pair<String, String[]> item = (Pair<String, String[]>) inst;
			// rows alternate background in blocks of five
			if(position/5%2==1)
				mView.setBackgroundColor(getResources().getColor(R.color.hw_bubble_even));
			else
				mView.setBackgroundColor(getResources().getColor(android.R.color.white));
			tvIssueKey.setText(item.first);
			mDiagram.setData(item.second);
		}
	}

	private void initCache() {
		if (mCache == null)
			mCache = new ArrayList<Pair<String, String[]>>();
		else
			mCache.clear();
		// Walks the issue list from its end, so the last issue loaded becomes the first row.
		for (int i = mDescIssueList.size() - 1; i > -1; i--) {
			IssueVO issitem = mDescIssueList.get(i);
			// Keeps the last three characters of the issue key; a key shorter than three
			// characters throws here.
			String iss = issitem.IssueKey.substring(
					issitem.IssueKey.length() - 3, issitem.IssueKey.length());
			String[] sect = PrizeResultHelper.getSections(mlotteryid,
					issitem.PrizeResult);
			// The prize result is split into sections, and the current section's comma-separated
			// numbers become the row's balls.
			String[] no = sect[mSectionIndex].split("\\,");

			Pair<String, String[]> item = new Pair<String, String[]>(iss, no);
			mCache.add(item);
		}
	}

	/**
	 * Unlike the first fetch in findView, this one starts at mIssueKey itself; the refresh action
	 * calls it with a fresh PageVO.
	 */
	private void loadHistoryData() {
		mPageVO.PageSize = 20;
		new GetHistoryPrizeInfoTask().execute(new String[] {
				String.valueOf(mlotteryid), mIssueKey });
	}

	class GetHistoryPrizeInfoTask extends
			AsyncTask<String, Object, Boolean> {
		TResponse resp;
		List<PN> pList = new ArrayList<PN>();

		/**
		 * Appends rather than replaces, so successive pages accumulate in the list.
		 */
		void copyIssueList(List<PN> plist, List<IssueVO> issList) {
			for (PN item : plist) {
				IssueVO issitem = new IssueVO(mlotteryid, item.Issue, item.Num);
				issList.add(issitem);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				copyIssueList(pList, mDescIssueList);
				// The cache is rebuilt in place from the grown issue list before the adapter is
				// told to redraw.
				initCache();
				mAdapter.notifyDataSetChanged();
				getToast("加载成功！").show();
			} else {
				getToast("加载失败！").show();
			}
			// Both loading indicators end whether the fetch succeeded or failed.
			endLoad();
			hw_LoadMore.endLoad();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// On page 1 the old issues are dropped, so the first page replaces what was shown.
			if (mPageVO.PageIndex == 1) {
				mDescIssueList.clear();
			}
			hw_LoadMore.beginLoad();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// GetNumList fills pList, and a null response counts as a failure.
			resp = PrizeService.GetNumList(Integer.parseInt(params[0]),
					params[1], mPageVO, pList);
			return resp != null ? resp.Succed : false;
		}
	}

	@Override
	protected int getContentView() {
		// The extras must carry the lottery id and issue key, because later calls depend on
		// mlottery and mIssueKey.
		Bundle bundle = getIntent().getExtras();
		mlotteryid = bundle.getInt(Common.lotteryid);
		mIssueKey = bundle.getString(Common.issuekey);
		mlottery = LotteryManager.getInstance().getLottery(mlotteryid);
		return R.layout.hw_prizediagram2;
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle(mlottery.Name + "号码走势图");
		mActionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				// Refresh starts paging over with a new PageVO.
				mPageVO = new PageVO();
				loadHistoryData();
			}

			@Override
			public int getDrawable() {
				return R.drawable.act_refresh;
			}
		});

	}

	@Override
	public void OnBetSlipChanged() {
		// Called whenever the slip changes, so the bet list redraws from the slip's current
		// contents.
		betAdapter.updateViews();
		bet_list.postInvalidate();
	}

	GestureDetector.OnGestureListener onGestureListener;

}
