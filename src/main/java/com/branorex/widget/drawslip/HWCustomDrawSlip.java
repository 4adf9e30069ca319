/*
 * Runs a lottery number-picking screen for one game and shows its current issue with a live
 * countdown to the sales deadline. findView builds a DrawSlipAdapter whose BetSlip reports each
 * change back here, and each change redraws the rows and the HTML bet summary at the bottom.
 * onCreate restores a saved slip from the intent when it matches the game, then starts an
 * AsyncTask that fetches the issue list. When the task succeeds it fills in the issue times and
 * starts a one-second tick through betHandler; the handler fetches the issues again when the
 * countdown passes zero or when a fetch fails. When the game has child play modes, a radio-group
 * header swaps the game, the adapter and the slip.
 */
package com.branorex.widget.drawslip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWLotteryHelp;
import com.branorex.activity.HWWebView;
import com.branorex.lottery.BetSlip;
import com.branorex.lottery.IssueVO;
import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.services.BetInfo;
import com.branorex.services.LottService;
import com.branorex.services.LottoIssue;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.userTraceUtils;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWModeGroup;
import com.branorex.widget.R;
import com.branorex.widget.lottery.HWCustomLotteryListView;
import com.branorex.widget.lottery.HWPrizeHistory;
import com.branorex.widget.user.HWHistoryOrder;
import com.branorex.widget.user.Login;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HWCustomDrawSlip extends HWCustomLotteryListView implements View.OnClickListener, BetSlip.BetSlipNotifyChanged {

	/**
	 * Only Color.RED and Color.BLUE map to CSS colour names; any other colour returns null, which
	 * StringBuilder.append writes as the text "null" inside the font tag.
	 */
	String colorstr(int n) {
		if (n == Color.RED) return "red";
		else if (n == Color.BLUE) return "blue";
		return null;
	}

	/**
	 * Loto 投注信息
	 */
	protected void getBetDialogInfo() {
		// Builds HTML with one "name: content" entry per slip section, each wrapped in a font tag
		// of its section colour. SectionBallColor must have an entry for each index up to the
		// slip's section count.
		int sc = mlottery.sectionCount();

		int[] scolors = mlottery.SectionBallColor();
		StringBuilder sbcolor = new StringBuilder();
		sbcolor.append(mlottery.getSection(0).getName()).append(": <font color='").append(colorstr(scolors[0]))
				.append("'>").append(mSlip.getSectionContent(0));
		// With fewer than four sections each entry goes on its own line after a br tag; with four
		// or more they are joined on one line by two non-breaking spaces.
		if (sc < 4) {
			for (int i = 1; i < mSlip.getSectionCount(); i++) {
				sbcolor.append("</font><br>").append(mlottery.getSection(i).getName()).append(": <font color='")
						.append(colorstr(scolors[i])).append("'>").append(mSlip.getSectionContent(i));
			}
		} else {
			for (int i = 1; i < mSlip.getSectionCount(); i++) {
				sbcolor.append("</font>&nbsp;&nbsp;").append(mlottery.getSection(i).getName()).append(": <font color='")
						.append(colorstr(scolors[i])).append("'>").append(mSlip.getSectionContent(i));
			}
		}
		sbcolor.append("</font>");
		redballinfo = sbcolor.toString();

		// The amount is bets × unit price × multiple, for example 6 bets at 2 yuan with multiple 3
		// gives 36.
		long ntotal = mSlip.getTotal();
		betCount = String.format("注 数:&nbsp;%d注", ntotal);
		betMoney = String.format("金 额:&nbsp;<font color='red' size='5'>%d</font>元", ntotal * mlottery.getMonomialMoney()
				* mSlip.getMultiple());
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setOnTitleClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Integer division then multiplication rounds the id down to a multiple of 100, so
				// 1203 becomes 1200 and every child mode opens its parent game's help file.
				int gid = mlotteryid / 100;
				gid *= 100;
				userTraceUtils.onEvent(HWCustomDrawSlip.this, "bet click title help" + mlottery.Name,
						"user bet click title help");
				Bundle data = HWWebView.BuildBundle(mlottery.Name, HWLotteryHelp.getHelpFile(gid));
				Intent it = new Intent();
				it.setClass(HWCustomDrawSlip.this, HWWebView.class);
				it.putExtras(data);
				startActivity(it);

			}
		});
		mActionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				// The clear is followed by Changed so the listener redraws the rows and the bottom
				// summary.
				mSlip.clear();
				mSlip.Changed();
			}

			@Override
			public int getDrawable() {
				return R.drawable.act_bet_delete;
			}
		});
	}

	protected void initLotterySettings() {
		mChildIds = mlottery.getChildLotteryIDs();
		// The handler has to exist before randomSelect, the issue task or the countdown post
		// messages to it.
		mHandler = new betHandler();
	}

	void initBottom() {
		tv_bet_bottom_inf = (TextView) findViewById(R.id.tv_bet_bottom_inf);
		btn_bet = (Button) findViewById(R.id.btn_bet);
		btn_bet.setText("马上投注");
		findViewById(R.id.btn_prizehistory).setOnClickListener(this);
		findViewById(R.id.ib_random).setOnClickListener(this);
		findViewById(R.id.ib_help).setOnClickListener(this);
	}

	protected void getBundleValue() {

		super.getBundleValue();
		Intent it = this.getIntent();
		Bundle b = it.getExtras();
		if (b != null) {
			betinfoJson = b.getString("BetInfoDetail");
			// An empty BetInfo is created whenever extras exist, and its JSON is parsed only when
			// the key is present.
			if (mBetInfo == null) mBetInfo = new BetInfo();
			if (betinfoJson != null) mBetInfo.setJsonStr(betinfoJson);
			mLastIssueKey = b.getString(Common.issuekey);
		}

	}

	@Override
	protected int getContentView() {
		this.mInflater = LayoutInflater.from(this);
		return R.layout.hw_drawslip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initValues();
		this.executeGetIssueTask();
	}

	void initValues() {
		mIssuelist = new ArrayList<IssueVO>();
		myapp = (HWApp) this.getApplicationContext();
		mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 10);
		mSoundId = mSoundPool.load(this, R.raw.blip, 0);

		this.mBetText = getResources().getString(R.string.betsure_btn_bet);
		this.mBetAddInfText = getResources().getString(R.string.betsure_btn_add_inf);
		mBetRechargeText = getResources().getString(R.string.betsure_btn_recharge);

		// The restored code is applied only when the saved bet belongs to the game now shown, and
		// Changed then pushes it to the views.
		if (mBetInfo != null && mBetInfo.LottID == mlottery.LotteryID) {
			mSlip.setContent(mBetInfo.RawCode);
			mSlip.Changed();
		}
	}

	void initChildLottery() {
		mChildLottery = new HashMap<Integer, Integer>();
		// Radio-button ids are paired by position with child lottery ids, so HWModeGroup.Buttons
		// needs at least as many entries as mChildIds.
		for (int i = 0; i < mChildIds.length; i++) {
			mChildLottery.put(HWModeGroup.Buttons[i], mChildIds[i]);
		}
		List<String> names = mlottery.getChildNames();
		if (names == null) throw new RuntimeException("没有子玩法名称,彩种主玩法定义下吧！");
		rg_mode.setNames(names);
		rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each switch replaces the adapter and the slip, so numbers picked in the previous
				// mode are dropped. The listener is attached again to the new slip, and Changed
				// refreshes the bottom text for the new game.
				mlotteryid = mChildLottery.get(checkedId);
				mlottery = LotteryManager.getInstance().getLottery(mlotteryid);

				mAdapter = new DrawSlipAdapter(HWCustomDrawSlip.this, mlotteryid);
				mDrawSlipAdapter = (DrawSlipAdapter) mAdapter;
				mSlip = mDrawSlipAdapter.getSlip();
				mSlip.setOnBetSlipChanged(HWCustomDrawSlip.this);
				mSlip.Changed();
				lv_hw.setAdapter(mAdapter);
			}
		});
	}

	@Override
	protected void findView() {
		super.findView();

		initLotterySettings();
		tv_bet_end_time = (TextView) findViewById(R.id.tv_bet_end_time);
		tv_bet_prize_time = (TextView) findViewById(R.id.tv_bet_prize_time);

		mAdapter = new DrawSlipAdapter(HWCustomDrawSlip.this, mlottery.LotteryID);
		mDrawSlipAdapter = (DrawSlipAdapter) mAdapter;
		mSlip = mDrawSlipAdapter.getSlip();
		mSlip.setOnBetSlipChanged(this);
		mActionBar.setTitle(mlottery.Name);

		// The mode header is added only for games with child ids. Checking the first button fires
		// the group listener, which switches to the first child game.
		rg_mode = (HWModeGroup) mInflater.inflate(R.layout.hw_modegroup, null);
		if (mChildIds != null) {
			initChildLottery();
			lv_hw.addHeaderView(rg_mode);
			((RadioButton) rg_mode.findViewById(R.id.HWGroupButton1)).setChecked(true);
		}
		lv_hw.setAdapter(mAdapter);
		lv_hw.setDivider(null);
		lv_hw.setDividerHeight(5);
		// The load-more footer from the list base class is removed because this list is never
		// paged.
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);

		initBottom();
	}

	void executeGetIssueTask() {
		// Starts a task only when none is running, so repeated calls don't run a second query;
		// the task clears itself when it finishes.
		if (mIssueTask == null) {
			mIssueTask = new GetIssueTask();
			mIssueTask.execute(mlottery.LotteryID);
		}
	}

	/**
	 * Vibrates for 30 ms and ignores both arguments.
	 */
	protected void ballShock(View v, int n) {
		Vibrator b = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		b.vibrate(30);
	}

	public void updateBottomInfo() {
		String sInfo = getBetInfo();
		tv_bet_bottom_inf.setText(Html.fromHtml(sInfo));
	}

	@Override
	protected void onStart() {
		// The tracking session opened here is closed in onStop.
		userTraceUtils.onStartSession(this, "open bet " + mlottery.Name, "user open bet " + mlottery.Name);
		super.onStart();
	}

	@Override
	protected void onStop() {
		userTraceUtils.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pending countdown, retry and sound messages are removed so none runs after the activity
		// is gone, and the sound pool is released.
		mHandler.removeCallbacksAndMessages(null);
		mSoundPool.release();
		super.onDestroy();
	}

	/**
	 * With 5 bets, multiple 2, unit price 2 and n_autobuy 1 this gives "您已选择 5注 2倍 共1期共20元".
	 * mTotalMoney does not include the period count. An empty slip shows the game's warning text
	 * instead.
	 */
	protected String getBetInfo() {
		long nTotal = mSlip.getTotal();
		mTotalMoney = (nTotal) * mSlip.getMultiple() * mlottery.getMonomialMoney();
		String sinfo;
		if (nTotal > 0) {
			sinfo = String.format("您已选择 %1$d注 %2$d倍 共%3$d期共%4$d元", nTotal, mSlip.getMultiple(),
					n_autobuy, mTotalMoney);
		} else sinfo = ResourceLinks.getWarnInfo(mlottery.LotteryID);
		return sinfo;
	}

	void randomSelect() {
		mSlip.randomSelect();
		mSlip.Changed();
		// The blip plays one second after the random pick is drawn.
		mHandler.sendEmptyMessageDelayed(mPlaySound, 1000);
	}

	@Override
	public void OnBetSlipChanged() {
		mDrawSlipAdapter.updateViews();
		updateBottomInfo();
	}

	@Override
	public void onClick(View v) {
		final int viewid = v.getId();
		if (viewid == R.id.btn_prizehistory) {
			int gid = mlotteryid / 100;
			gid *= 100;
			Bundle b = HWPrizeHistory.BuildBundle(gid, this.mIssueKey);
			final Intent intent = new Intent(this, HWPrizeHistory.class);
			intent.putExtras(b);
			startActivity(intent);
		} else if (viewid == R.id.btn_historyorder) {
			if (myapp.isLogin()) {
				startActivity(new Intent(this, HWHistoryOrder.class));
			} else {
				Bundle b = Login.buildBundle("投注记录");
				Intent it = new Intent(this, Login.class);
				it.putExtras(b);
				startActivity(it);
			}
		} else if (viewid == R.id.ib_random) {
			randomSelect();
		} else if (viewid == R.id.ib_help) {
			int gid = mlotteryid / 100;
			gid *= 100;
			userTraceUtils.onEvent(this, "bet click bottom help" + mlottery.Name, "user bet click bottom help");
			Bundle b = HWWebView.BuildBundle(mlottery.Name, HWLotteryHelp.getHelpFile(gid));
			Intent it = new Intent();
			it.setClass(this, HWWebView.class);
			it.putExtras(b);
			startActivity(it);
		}
	}

	private int[] mChildIds;
	private HashMap<Integer, Integer> mChildLottery;

	private Handler mHandler;

	private DrawSlipAdapter mDrawSlipAdapter;
	private SoundPool mSoundPool;
	private int mSoundId;
	protected HWApp myapp;
	public String mTradePwd;
	protected BetSlip mSlip;
	protected IssueVO mIssue;
	private List<IssueVO> mIssuelist;
	private Time mRemainClock;

	private GetIssueTask mIssueTask;

	/**
	 * Fetches the issue list on a background thread into its own list, then publishes it to the
	 * activity on the UI thread.
	 */
	class GetIssueTask extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lilist = new ArrayList<LottoIssue>();
		}

		List<LottoIssue> lilist;
		int mlid;
		TResponse resp;

		/**
		 * Converts service records to IssueVO, taking the award time as the prize time and the
		 * record id as the issue key, and tags each with the queried game id.
		 */
		void copylist(List<LottoIssue> listli, List<IssueVO> isslist) {
			for (LottoIssue liitem : listli) {
				IssueVO item = new IssueVO();
				item.BeginTime = liitem.BeginTime;
				item.EndTime = liitem.EndTime;
				item.PrizeTime = liitem.AwardTime;
				item.IssueKey = liitem.ID;
				item.LotteryID = mlid;
				isslist.add(item);
			}
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			mlid = params[0];
			resp = LottService.QueryLottIssue(mlid, lilist);
			// A null response counts as failure, which leads to a retry.
			return (resp != null) ? resp.Succed : false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The reference is cleared first so executeGetIssueTask, called again from the retry
			// or the countdown, can start a new task.
			mIssueTask = null;
			if (result) {
				// The list is only copied on success, on the UI thread, so mIssuelist is never
				// touched from the background thread. It holds only the latest answer.
				mIssuelist.clear();
				copylist(lilist, mIssuelist);
				mIssue = null;
				if (mIssuelist.size() > 0) mIssue = mIssuelist.get(0);

				if (mIssue != null) {
					mActionBar.setTitle(mlottery.Name + " " + mIssue.IssueKey + "期");
					tv_bet_prize_time.setText("开奖时间:" + utils.timeToStrMDHM(mIssue.PrizeTime));
					tv_bet_end_time.setText("停售时间:" + utils.timeToStrMDHM(mIssue.EndTime));
					// mRemainTime is the end time minus now, so it can already be negative; the
					// first tick then shows the ended state and fetches again.
					long mlong = mIssue.EndTime.toMillis(true);
					mRemainTime = mlong - System.currentTimeMillis();
					mHandler.sendEmptyMessageDelayed(mShowRemainTime, 1000);
				}
			} else {
				getToast("获取期号失败!").show();
				// A failed fetch is retried after 100 ms, and this repeats until one succeeds.
				mHandler.sendEmptyMessageDelayed(mGetIssue, 100);
			}
			super.onPostExecute(result);
		}
	}

	private HWModeGroup rg_mode;

	private Button btn_betsure_ok;
	private Button btn_betsure_cancel;
	private TextView tv_warning;
	private TextView tv_betsure_amount;

	private String mBetText;

	private String mBetAddInfText;
	private String mBetRechargeText;
	private TextView tv_bet_end_time;
	private TextView tv_bet_prize_time;

	private long mTotalMoney;

	protected class betHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case mProgressBegin:
					// The message text changes only while the dialog is already showing.
					if (getProgressDialog().isShowing()) getProgressDialog("服务器正在处理...");
					break;
				case mProgressAgain:
					if (getProgressDialog().isShowing()) getProgressDialog("网络较差，请耐心等待...");
					break;
				case mShowRemainTime:
					// UTC, so the remaining duration shows as it is in any time zone.
					if (mRemainClock == null) mRemainClock = new Time("UTC");
					// The value drops by one second before display. mRemainTime of 90061000
					// becomes 90060000, giving mDay 1 and a UTC time of day of 01:01:00, which is
					// formatted with Common.TimeFormat after the day count.
					mRemainTime -= 1000;
					mRemainClock.set(mRemainTime);
					long mDay = mRemainTime / oneday;
					if (mDay == 0) {
						tv_bet_end_time.setText(getResources().getString(R.string.bet_count_down)
								+ mRemainClock.format(Common.TimeFormat));
					} else {
						tv_bet_end_time.setText(getResources().getString(R.string.bet_count_down) + String.valueOf(mDay)
								+ "天" + mRemainClock.format(Common.TimeFormat));
					}

					// Ticking stops once the remainder goes negative; a new issue query starts and
					// the label shows the ended text.
					if (mRemainTime >= 0) {
						mHandler.sendEmptyMessageDelayed(mShowRemainTime, 1000);
					} else {
						executeGetIssueTask();
						tv_bet_end_time.setText(getResources().getString(R.string.bet_end));
					}
					break;
				case mGetIssue:
					executeGetIssueTask();
					break;
				case mPlaySound:
					mSoundPool.play(mSoundId, 0.1f, 0.1f, 0, 0, 1.0f);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Message codes handled by betHandler.
	 */
	protected final int mProgressBegin = 0;
	protected final int mProgressAgain = 2;
	protected final int mShowRemainTime = 3;
	protected final int mGetIssue = 4;
	protected final int mPlaySound = 6;
	private int n_autobuy = 1;
	protected Button btn_bet;
	private TextView tv_bet_bottom_inf;

	private String sessionid;
	private String mLastIssueKey;

	private String betMoney;

	private String betCount;

	private String redballinfo;

	private String betinfoJson;

	private double mBalance;

	private long mRemainTime; // 倒计时总剩余时间
	/**
	 * Milliseconds in one day, used to split the countdown into days and a time of day.
	 */
	final long oneday = 86400000;

	private BetInfo mBetInfo;
	private LayoutInflater mInflater;

}
