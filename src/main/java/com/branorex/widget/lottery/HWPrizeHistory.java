/*
 * Shows the draw history of one lottery: a header with the newest issue's number, logo and drawn
 * balls, and a list of issues below it. The list starts with issues from TestHelper.
 * GetHistoryPrizeInfoTask then fetches pages from PrizeService in the background and appends them
 * to mIssueList, which is the same list the adapter reads, and notifies the adapter. Refresh and
 * load-more both start that task, which disables refresh and begins the load-more footer while it
 * runs. Tapping the header opens a draw or bet slip depending on the service features, and tapping
 * a row opens the prize detail.
 */
package com.branorex.widget.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.lottery.IssueVO;
import com.branorex.lottery.TestHelper;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.services.PN;
import com.branorex.services.PageVO;
import com.branorex.services.PrizeService;
import com.branorex.services.TResponse;
import com.branorex.utils.BallHelper;
import com.branorex.utils.Common;
import com.branorex.utils.NetUtils;
import com.branorex.utils.userTraceUtils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.R;
import com.branorex.widget.drawslip.HWCustomBetSlip;
import com.branorex.widget.drawslip.HWCustomDrawSlip;

import java.util.ArrayList;
import java.util.List;

public class HWPrizeHistory extends HWCustomLotteryListView {
	private ImageButton ib_Refresh;
	private ImageView imgLogo;
	private TextView tvIssue, tvPrizeTime;

	private LinearLayout mBallLayout;
	private LinearLayout layoutDetail_ll;
	/**
	 * Issues shown in the list; the adapter holds this same list object, so tasks add to it and
	 * notify the adapter rather than replacing it.
	 */
	private List<IssueVO> mIssueList;
	@Override
	protected int getContentView() {
		return R.layout.hw_prizehistory;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		if (mActionBar != null) {
			mActionBar.setTitle("开奖记录");
			// The handle is kept so the task can disable refresh while a request runs and
			// re-enable it when the request ends.
			ib_Refresh = mActionBar.addAction(new ActionBar.Action() {
				@Override
				public void performAction(View view) {
					userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history refresh"+mlottery.Name,"user lottery history refresh "+ mlottery.Name);
					userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history refresh"+mlottery.Name,"user lottery history refresh ");
					
					// Paging starts again with the page size chosen for the network.
					mPageVO = new PageVO(mPageVO.PageSize);
					// Passes the lottery id as text plus mIssueKey; the task parses the id back
					// with Integer.parseInt.
					new GetHistoryPrizeInfoTask().execute(new String[] {String.valueOf(mlotteryid),mIssueKey });
				}

				@Override
				public int getDrawable() {
					return R.drawable.act_refresh;
				}
			});
		}
	}

	@Override
	protected void findView() {
		super.findView();

		tvIssue = (TextView) findViewById(R.id.summary_issue_item2);
		tvPrizeTime = (TextView) findViewById(R.id.summary_date_item2);
		imgLogo = (ImageView) findViewById(R.id.summary_image_item2);
		mBallLayout = (LinearLayout) findViewById(R.id.summary_number_item2);				
		layoutDetail_ll=(LinearLayout)findViewById(R.id.summary_Linear_item2);
		// Seeds the list with ten issues from TestHelper so the header and list have content
		// before the first fetch returns; the header reads element 0, so this list must not be
		// empty here.
		mIssueList = TestHelper.genIssueList(mlotteryid,10);
		
		//判断是否支持保存
		  if(Common.ServiceFeature.supportSaveOrder){
		    	 layoutDetail_ll.setOnClickListener(new View.OnClickListener() {
			        	@Override
			        	public void onClick(View v) {
			        		userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history bet Top"+mlottery.Name,"user lottery history bet Top");
			        		userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history bet Top"+mlottery.Name,"user lottery history bet Top"+mlottery.Name);
			        		Intent intent = new Intent();  
							intent.putExtras(BuildBundle(mlotteryid, mIssueKey));
			                intent.setClass(getApplicationContext(), HWCustomDrawSlip.class);  
			                startActivity(intent);
			        	}
			        });
		    }
		  // A view keeps a single click listener, so when both features are on, this bet-slip
		  // handler replaces the save handler set above.
		  if(Common.ServiceFeature.supportBetOrder){
			  layoutDetail_ll.setOnClickListener(new View.OnClickListener() {
			        	@Override
			        	public void onClick(View v) {
			        		userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history bet Top"+mlottery.Name,"user lottery history bet Top");
			        		userTraceUtils.onEvent(HWPrizeHistory.this, "lottery history bet Top"+mlottery.Name,"user lottery history bet Top"+mlottery.Name);
			        		Intent intent = new Intent();  
							intent.putExtras(BuildBundle(mlotteryid, mIssueKey));
			                intent.setClass(getApplicationContext(), HWCustomBetSlip.class);  
			                startActivity(intent);
			        	}
			        });
		  }
		
		
		//在顶部显示最新一期
		IssueVO issitem = mIssueList.get(0);
		tvIssue.setText(String.format("第%s期", issitem.IssueKey));

		imgLogo.setBackgroundResource(ResourceLinks.LotterySmallLogo.getSmallLogo(mlotteryid));

		BallHelper.DrawBall(this, mBallLayout, issitem.LotteryID,
				issitem.PrizeResult);

		mAdapter = new PrizeHistoryAdapter(this, mIssueList);
		lv_hw.setAdapter(mAdapter);
		
        // 设置列表每次下载的内容
        if(NetUtils.IsWIFI(this)) {
        	mPageVO.PageSize = 20;
        }
        else {
        	mPageVO.PageSize = 5;    		
        }
		loadHistoryData();
		//列表加载更多知道操作
		hw_LoadMore.tv_LoadMore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String params[]=new String[2];
				params[0]=String.valueOf(mlotteryid);
				// The next page is anchored on the last issue shown: if the list ends at issue K,
				// the request is sent with K, and an empty list falls back to mIssueKey.
				if(mIssueList.size()>0)
				{
					params[1]=mIssueList.get(mIssueList.size()-1).IssueKey;
				}
				else
				{
					params[1]=mIssueKey;
				}
			
				// Raised before execute so the task's onPreExecute sees the new page; any page
				// other than 1 keeps the existing rows.
				mPageVO.PageIndex++;
				new GetHistoryPrizeInfoTask().execute(params);
			}
			
		});
	}
    class PrizeHistoryAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private Context mContext;
		private List<IssueVO> IssueList;
		
		@Override
		public int getCount() {
			return IssueList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.hw_prizehistory_item,
						null);
			}
			TextView tv_issuekey = (TextView) convertView
					.findViewById(R.id.tv_issuekey);
			LinearLayout llpb = (LinearLayout) convertView
					.findViewById(R.id.HWPrizeBalls);
			// Recycled rows still hold the balls of their previous issue; clearing first stops
			// balls from different issues piling up in one row.
			llpb.removeAllViewsInLayout();
			
			IssueVO item = IssueList.get(position);

			tv_issuekey.setText(item.IssueKey);

			BallHelper.DrawBall(mContext, llpb, item.LotteryID,
					item.PrizeResult);

			// A new listener is bound on every call, so a recycled row opens the issue it now
			// shows, not the one it was created for.
			convertView.setOnClickListener(new ItemClick(item.LotteryID,
					item.IssueKey));

			return convertView;
		}

		public PrizeHistoryAdapter(Context context, List<IssueVO> issuelist) {
			super();
			this.mContext = context;
			this.IssueList = issuelist;
			this.mInflater = LayoutInflater.from(context);
		}
		void showPrizeDetail(int lotteryid, String issuekey) {
			Intent intent = new Intent(mContext, HWPrizeDetail.class);
			Bundle bundle = HWPrizeDetail.BuildBundle(lotteryid, issuekey);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
		class ItemClick implements View.OnClickListener {
			private int lotteryid;
			private String issuekey;
			@Override
			public void onClick(View v) {
				PrizeHistoryAdapter.this.showPrizeDetail(lotteryid, issuekey);
			}

			public ItemClick(int lotteryid, String issuekey) {
				super();
				this.lotteryid = lotteryid;
				this.issuekey = issuekey;
			}

		}
	}
    /**
     * Each run owns its own pList, so overlapping refresh and load-more tasks fill separate
     * buffers; only the UI-thread callbacks touch mIssueList.
     */
    class GetHistoryPrizeInfoTask extends AsyncTask<String , Object, Boolean> {
		TResponse resp;
		List<PN> pList=new ArrayList<PN>();

		void copyIssueList(List<PN> plist, List<IssueVO> issList) {
			for (PN item : plist) {
				// Each PN becomes an issue of this screen's lottery, with Issue as the key and Num
				// as the prize result.
				IssueVO issitem = new IssueVO(mlotteryid, item.Issue, item.Num);
				issList.add(issitem);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				//accept data
				copyIssueList(pList, mIssueList);
				// The header is redrawn only when this page brought issues; it shows list element
				// 0, which after a page-1 clear is the first fetched issue and on later pages
				// stays the existing top issue.
				if(pList.size()>0)
				{
					IssueVO issitem = mIssueList.get(0);
					tvIssue.setText(String.format("第%s期", issitem.IssueKey));

					BallHelper.DrawBall(HWPrizeHistory.this, mBallLayout, issitem.LotteryID,
							issitem.PrizeResult);					
				}
				mAdapter.notifyDataSetChanged();
				
				getToast("数据加载成功!").show();
			} else {
				getToast("数据加载失败!").show();
			}
			// Runs on success and failure alike, so the controls disabled in onPreExecute always
			// come back.
			ib_Refresh.setEnabled(true);
			hw_LoadMore.endLoad();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Page 1 means a fresh load, so old rows are dropped before new ones arrive; later
			// pages append.
			if (mPageVO.PageIndex == 1)
				mIssueList.clear();
			
			ib_Refresh.setEnabled(false);
			hw_LoadMore.beginLoad();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			resp = PrizeService.GetNumList(Integer.parseInt(params[0]), params[1],
					mPageVO, pList);
			// A null response counts as failure, so onPostExecute shows the failure toast instead
			// of reading resp.
			return resp != null ? resp.Succed : false;
		}
	}
	private void loadHistoryData() {
			String[] params = { String.valueOf(mlotteryid), mIssueKey };
			new GetHistoryPrizeInfoTask().execute(params);
			userTraceUtils.onEvent(this, "open lottery history "+mlottery.Name,"user open lottery history "+ mlottery.Name);
			userTraceUtils.onEvent(this, "open lottery history "+mlottery.Name,"user open lottery history ");
		
	}

}
