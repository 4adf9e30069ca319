/*
 * Detail screen for one draw, showing its issue number, draw time, logo and balls, then the claim
 * deadline, sales and pool, then a table of prize levels. onCreate first renders an IssueVO from
 * TestHelper with an empty level list and starts getPrizeDetailTask. When the task succeeds it
 * replaces Issue, copies the returned levels into prizebonusList and rebuilds both sections. The
 * refresh action reruns the task, and the More button opens HWPrizeHistory with the same lottery
 * id and issue key. mlotteryid, mIssueKey and mlottery are the inherited fields that the base
 * class fills from the extras.
 */
package com.branorex.widget.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.branorex.lottery.IssueVO;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.PrizeBonusVO;
import com.branorex.lottery.TestHelper;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.services.PrizeBrief;
import com.branorex.services.PrizeLevel;
import com.branorex.services.PrizeService;
import com.branorex.services.TResponse;
import com.branorex.utils.BallHelper;
import com.branorex.utils.Common;
import com.branorex.utils.userTraceUtils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class HWPrizeDetail extends HWCustomLotteryActivity {

	private IssueVO Issue;

	private TextView tvIssue; // 该期编号
	private TextView tvPrizeTime; // 开奖时间
	private ImageView imgLogo; // 图标
	private LinearLayout mBallLayout;
	private LinearLayout mDetailLinearLayout;
	private TableLayout mTableLayout;
	private LayoutInflater mLayoutInflater;
	private LinearLayout layoutDetail_ll;
	private Button btnMore;

	// 中奖的开奖信息
	private List<PrizeBonusVO> prizebonusList;

	private void findView() {
		tvIssue = (TextView) findViewById(R.id.summary_issue_item2);
		tvPrizeTime = (TextView) findViewById(R.id.summary_date_item2);
		imgLogo = (ImageView) findViewById(R.id.summary_image_item2);
		mBallLayout = (LinearLayout) findViewById(R.id.summary_number_item2);

		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDetailLinearLayout = (LinearLayout) findViewById(R.id.detail_up);
		mTableLayout = (TableLayout) findViewById(R.id.detail_down);

		layoutDetail_ll = (LinearLayout) findViewById(R.id.summary_Linear_item2);
		// Tapping the summary area only logs two tracking events tagged with the lottery name; it
		// does not navigate.
		layoutDetail_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userTraceUtils.onEvent(HWPrizeDetail.this,
						"lottery detail bet Top" + mlottery.Name,
						"user lottery detail bet Top");
				userTraceUtils.onEvent(HWPrizeDetail.this,
						"lottery detail bet Top" + mlottery.Name,
						"user lottery detail bet Top" + mlottery.Name);
			}
		});
		
		btnMore = (Button) findViewById(R.id.btn_More);
		
		btnMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = HWPrizeHistory.BuildBundle(mlotteryid, mIssueKey);
				Intent intent = new Intent(HWPrizeDetail.this, HWPrizeHistory.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Only starts the background task; the views refresh later in onPostExecute.
	 */
	private void initData() {
		executeGetDetailTask();
	}

	private void fillView() {
		// The title is looked up from Issue.LotteryID, so it follows whichever IssueVO is current,
		// placeholder or fetched.
		mActionBar.setTitle(LotteryManager.getInstance().getLottery(Issue.LotteryID).Name +"开奖详情");
		tvIssue.setText(String.format("第%s期", Issue.IssueKey));
		tvPrizeTime.setText(Issue.PrizeTime.format(Common.CHSDateFormat));
		imgLogo.setBackgroundResource(ResourceLinks.LotterySmallLogo.getSmallLogo(Issue.LotteryID));
		BallHelper.DrawBall(this, mBallLayout, Issue.LotteryID,Issue.PrizeResult);
	}
	
	@Override
	protected void initActionBar() {
		// The base call reads the extras, so mlotteryid and mIssueKey are set before any refresh
		// action can fire.
		super.initActionBar();

		if (mActionBar != null) {
			mActionBar.setTitle("开奖记录");
			mActionBar.addAction(new ActionBar.Action() {

				@Override
				public void performAction(View view) {
					executeGetDetailTask();
				}

				@Override
				public int getDrawable() {
					return R.drawable.act_refresh;
				}

			});
		}
	}

	/**
	 * Creates a new task on every call because an AsyncTask instance can execute only once; it is
	 * kept in the inherited mTask field.
	 */
	void executeGetDetailTask() {
		String[] params = { String.valueOf(mlotteryid), mIssueKey };
		mTask = new getPrizeDetailTask();
		((getPrizeDetailTask) mTask).execute(params);
	}

	// 后台获取开奖详情和各奖级信息，成功后刷新界面
	class getPrizeDetailTask extends AsyncTask<String, Void, Boolean> {

		TResponse resp;
		PrizeBrief pb = new PrizeBrief();
		List<PrizeLevel> lvList = new ArrayList<PrizeLevel>();

		@Override
		protected Boolean doInBackground(String... args) {

			// The lottery id travels as a string and is parsed back here. onPostExecute later
			// reads pb and lvList, so this call is what fills them. A null response counts as
			// failure.
			resp = PrizeService.GetIssueLevel(Integer.parseInt(args[0]),
					args[1], pb, lvList);
			if (resp != null) {
				return resp.Succed;
			}
			return false;

		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Clears the target first so that repeated refreshes do not stack levels. Each entry is
		 * tagged with the screen's lottery id and issue key.
		 */
		void copylist(List<PrizeLevel> plvlist, List<PrizeBonusVO> pblist) {
			pblist.clear();
			for (PrizeLevel item : plvlist) {
				PrizeBonusVO pbitem = new PrizeBonusVO(mlotteryid, mIssueKey,
						item.Index, item.Name, item.Money, item.WinCount);
				pblist.add(pbitem);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On failure nothing changes and the previously rendered data stays.
			if (result) {
				Issue = new IssueVO(pb.LottID, pb.Issue, pb.Sales, pb.NextPool,
						pb.PrizeNum, pb.PrizeTime, pb.EndAwardTime);

				fillView();

				copylist(lvList, prizebonusList);

				// fillDetail adds five children (three rows and two dividers), so a second run has
				// to clear them first or the section would double.
				if (mDetailLinearLayout.getChildCount() > 1) {
					mDetailLinearLayout.removeAllViews();
				}
				// Keeps the table's first child and removes everything after it, including the
				// divider and level rows from the last run.
				if (mTableLayout.getChildCount() > 1) {
					mTableLayout.removeViews(1,
							mTableLayout.getChildCount() - 1);
				}

				tvPrizeTime.setText(Issue.PrizeTime
						.format(Common.CHSDateFormat));

				fillLevels(mTableLayout);
				fillDetail(mDetailLinearLayout, Issue);
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_prize_detail);
		// 初始数据
		prizebonusList = new ArrayList<PrizeBonusVO>();
		// Gives the views content to show before the task returns. prizebonusList is still empty
		// here, so fillLevels adds only its divider.
		Issue = TestHelper.genIssueVO(mlotteryid);
		findView();
		initData();
		fillView();
		fillLevels(mTableLayout);
		fillDetail(mDetailLinearLayout, Issue);
	}

	private void fillDetail(LinearLayout aDetailLinearLayout,
			String aDetailName, String aDetailInfo, int aIndex) {
		// Each call inflates one name/info row and appends it to the end of the layout.
		RelativeLayout detailRow = (RelativeLayout) mLayoutInflater.inflate(
				R.layout.details_row_up, null);
		TextView mDetailNameTextView = (TextView) detailRow
				.findViewById(R.id.tv0);
		TextView mDetailInfoTextView = (TextView) detailRow
				.findViewById(R.id.tv1);
		mDetailNameTextView.setText(aDetailName);
		mDetailInfoTextView.setText(aDetailInfo);
		aDetailLinearLayout.addView(detailRow);
	}

	private void fillDetail(LinearLayout aDetailLinearLayout, IssueVO issue) {
		// Builds the order row(0), divider(1), row(2), divider(3), row(4): each divider is
		// inserted at the index right after the row just added.
		fillDetail(mDetailLinearLayout, "兑奖截止日期", issue.EndAwardTime
				.format(Common.CHSDateFormat), 0);

		ImageView iv = new ImageView(this);
		iv.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.hw_line_dot));
		mDetailLinearLayout.addView(iv, 1);
		// The layout params exist only once addView has supplied default LinearLayout params, so
		// the margins are set after adding.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		iv.setLayoutParams(lp);

		fillDetail(mDetailLinearLayout, "本期销量",
				String.format("%,d", issue.SalesAmount), 1);
		ImageView iv1 = new ImageView(this);
		iv1.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.hw_line_dot));
		// Index 3 falls right after the sales row, which was appended at index 2.
		mDetailLinearLayout.addView(iv1, 3);

		lp = (LinearLayout.LayoutParams) iv1.getLayoutParams();
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		iv1.setLayoutParams(lp);

		fillDetail(mDetailLinearLayout, "奖池滚存",
				String.format("%,d", issue.NextBonus), 2);
	}

	/**
	 * Adds a dotted divider first, then one row for each prize level in list order.
	 */
	void fillLevels(TableLayout layout) {
		ImageView iv = new ImageView(this);
		iv.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.hw_line_dot));

		layout.addView(iv);
		for (PrizeBonusVO item : prizebonusList) {
			fillLevel(layout, item);
		}
	}

	private void fillLevel(TableLayout layout, PrizeBonusVO prizeBonus) {
		TableRow tr = (TableRow) mLayoutInflater.inflate(
				R.layout.details_row_down, null);
		TextView tv0 = (TextView) tr.findViewById(R.id.tv0);
		TextView tv1 = (TextView) tr.findViewById(R.id.tv1);
		TextView tv2 = (TextView) tr.findViewById(R.id.tv2);
		layout.addView(tr);
		// The count includes the new row, the divider and any kept child. With one kept child and
		// the divider, the first level makes 3 and stays plain, and the second makes 4 and turns
		// gray.
		if ((layout.getChildCount() % 2) == 0)// 判断是否为灰色背景
			tr.setBackgroundColor(getResources().getColor(R.color.hw_gray_1));

		tv0.setText(prizeBonus.PrizeLevelName);
		// Counts and bonuses use grouping separators, for example 5000000 is shown as 5,000,000.
		tv1.setText(String.format("%,d", prizeBonus.PrizeCount));
		tv2.setText(String.format("%,d", prizeBonus.Bonus));
	}

}
