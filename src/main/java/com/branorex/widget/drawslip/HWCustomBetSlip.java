/*
 * An Android screen where the user fills a bet slip for one lottery or one of its child play
 * modes, follows a countdown to the current issue's sale end, and places the bet. findView builds
 * a DrawSlipAdapter, and its BetSlip calls OnBetSlipChanged to refresh the list and the bottom
 * summary. initValues reads mSlip and mlottery, so both must be set before it runs. GetIssueTask
 * loads issues in the background, and betHandler on the UI thread drives the one-second countdown,
 * progress texts, refetches and the sound. The bet button checks the slip, then opens BetDialog,
 * whose confirm button runs submitBetTask. The activity, dialog and tasks share mTotalMoney,
 * mBalance, mRemainTime, mIssue and the dialog button fields.
 */
package com.branorex.widget.drawslip;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.branorex.services.AppService;
import com.branorex.services.BetInfo;
import com.branorex.services.BetService;
import com.branorex.services.LottService;
import com.branorex.services.LottoIssue;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.userTraceUtils;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWModeGroup;
import com.branorex.widget.PeriodPicker;
import com.branorex.widget.R;
import com.branorex.widget.lottery.HWCustomLotteryListView;
import com.branorex.widget.lottery.HWPrizeHistory;
import com.branorex.widget.mulitple_AutoBuy_Picker;
import com.branorex.widget.user.HWHistoryOrder;
import com.branorex.widget.user.Login;
import com.branorex.widget.user.UserAddedInf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the bet slip's change listener and as the click listener for the bottom bar buttons
 * registered in initBottom.
 */
public class HWCustomBetSlip extends HWCustomLotteryListView implements
		BetSlip.BetSlipNotifyChanged, View.OnClickListener {

	/**
	 * Confirmation dialog. Its views are held in outer fields such as btn_betsure_ok and
	 * tv_betsure_amount, so submitBetTask, initBetDialog and onResume can update them while it is
	 * open.
	 */
	class BetDialog extends Dialog {

		/**
		 * Set to 1 while the stop-pursuit box is checked and to 0 when it is unchecked.
		 */
		private int prized_stop_auto;

		private EditText et_TradePwd;

		private LinearLayout ll_betsure_time_pursiut;

		private TextView tv_betsure_content;

		private TextView tv_betsure_total;

		private mulitple_AutoBuy_Picker multiple_auto;

		private Button btnMultiple;
		private Button btn_pursiut;

		Context mContext;
		private Window window;
		private CheckBox chk_stop_pursiut;

		public BetDialog(Context context) {
			super(context);
			mContext = context;
		}

		/**
		 * Reads redballinfo, betCount and betMoney, which getBetDialogInfo builds before the
		 * dialog is shown. betMoney is appended to, so it has to be rebuilt before each new
		 * dialog. If mBalance is 120, the available-balance text is shown. If it is -1 after a
		 * failed parse, no balance is shown. If it is 800, "500+" is shown.
		 */
		private void updateBetInfo() {
			tv_betsure_content.setText(Html.fromHtml(redballinfo));
			tv_betsure_total.setText(Html.fromHtml(betCount));
			if (mBalance <= 500) {
				if (mBalance >= 0) {
					betMoney += "(余额：" + myapp.getAvailableBalance() + ")";
				}
				tv_betsure_amount.setText(Html.fromHtml(betMoney));
			} else {
				betMoney += "(余额：500+)";
				tv_betsure_amount.setText(Html.fromHtml(betMoney));
			}
		}

		/**
		 * Makes the dialog 90% opaque and centres it on screen.
		 */
		private void setupLayout() {
			window = getWindow();
			WindowManager.LayoutParams param = window.getAttributes();
			param.alpha = 0.9f;
			param.gravity = Gravity.CENTER;
			window.setAttributes(param);
		}

		/**
		 * The OK button's text serves as the dialog state that initBetDialog chose. The bet text
		 * submits the bet, the add-info text opens UserAddedInf, and the recharge text starts an
		 * activity.
		 */
		protected void confirmBet() {
			if (!btn_betsure_ok.getText().toString().equals(mBetText)) {
				Intent intent = new Intent();

				if (btn_betsure_ok.getText().toString()
						.equals(mBetAddInfText)) {
					intent.setClass(getApplicationContext(), UserAddedInf.class);
					startActivity(intent);
				} else if (btn_betsure_ok.getText().toString()
						.equals(mBetRechargeText)) {
					startActivity(intent);
				}

			} else {

				mProgressDialog.setMessage("正在连接网络...");
				mProgressDialog.show();

				// Two delayed messages change the progress text after 3 s and 10 s. betHandler
				// changes it only while the progress dialog is still showing, so messages that
				// arrive after a quick reply do nothing.
				Message progressMessage = new Message();
				progressMessage.what = mProgressBegin;
				mHandler.sendMessageDelayed(progressMessage, 3 * 1000);

				Message slowNetMessage = new Message();
				slowNetMessage.what = mProgressAgain;
				mHandler.sendMessageDelayed(slowNetMessage, 10 * 1000);

				new submitBetTask().execute();
			}
		}

		/**
		 * The trade password field appears only when the account-password feature is on and no
		 * password is cached yet. After the server reports a wrong password, the cache is cleared
		 * and the field appears again.
		 */
		void findViews() {
			btn_betsure_ok = (Button) findViewById(R.id.HWDlg_btn1);
			btn_betsure_cancel = (Button) findViewById(R.id.HWDlg_btn2);
			tv_warning = (TextView) findViewById(R.id.tv_betsure_warning);
			et_TradePwd = (EditText) findViewById(R.id.et_TradePwd);
			if (Common.ServiceFeature.supportAccountPwd
					&& myapp.getTradePwd() == null) {
				et_TradePwd.setVisibility(View.VISIBLE);
			}
			ll_betsure_time_pursiut = (LinearLayout) findViewById(R.id.ll_betsure_time_pursiut);
			btnMultiple = (Button) findViewById(R.id.btn_betsure_times);
			btn_pursiut = (Button) findViewById(R.id.btn_betsure_pursiut);
			btnMultiple.setText(String.valueOf(mSlip.getMultiple()));
			btn_pursiut.setText(String.valueOf(n_autobuy));

			chk_stop_pursiut = (CheckBox) findViewById(R.id.chk_stop_pursiut);

			// The pursuit count button and the stop-pursuit box start disabled. The picker can
			// still open from the row and from the multiple button.
			btn_pursiut.setEnabled(false);
			chk_stop_pursiut.setEnabled(false);

			tv_betsure_content = (TextView) findViewById(R.id.tv_betsure_content);
			tv_betsure_total = (TextView) findViewById(R.id.tv_betsure_total);
			tv_betsure_amount = (TextView) findViewById(R.id.tv_betsure_amount);

		}

		/**
		 * Wires the dialog buttons and the multiple/period picker.
		 */
		void setListener() {
			btn_betsure_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the session again on each click. Without one, it opens Login and
					// passes mBetText as the forward flag.
					sessionid = myapp.getSessionid();
					if (sessionid == null) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString(Common.ForwardFlag, mBetText);
						intent.putExtras(bundle);
						intent.setClass(HWCustomBetSlip.this, Login.class);
						startActivity(intent);
					} else {
						if (!checkNetState()) {
							return;
						}
						// When the password field is visible, a non-empty password is stored in
						// mTradePwd before submitting. An empty field only shows a toast.
						if (et_TradePwd.getVisibility() == View.VISIBLE) {
							if (!et_TradePwd.getText().toString().equals("")) {
								mTradePwd = et_TradePwd.getText().toString();
								confirmBet();
							} else {
								getToast("请输入资金密码").show();
							}
						} else {
							confirmBet();
						}
					}
				}
			});

			// Cancelling undoes what showBetDialog and onClick did: it unlocks shaking and
			// re-enables the bet button.
			btn_betsure_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					myapp.setLockShake(false);
					btn_bet.setEnabled(true);
					dismiss();
				}
			});

			// number becomes the slip's multiple and unit becomes n_autobuy, the number of
			// periods. The amount shown is mTotalMoney × n_autobuy, for example 4 × 3 = 12. The
			// balance suffix follows the same 500 cap as updateBetInfo.
			multiple_auto = new mulitple_AutoBuy_Picker(mContext,
					new PeriodPicker.OnPeriodChangedListener() {

						@Override
						public void onPeriodChanged(PeriodPicker view,
								int number, int unit) {
							mSlip.setMultiple(number);
							n_autobuy = unit;

							StringBuilder sb = new StringBuilder();

							sb.append("金 额&nbsp;<font color='red' size='5'>")
									.append(mTotalMoney * n_autobuy)
									.append("元</font>");

							if (mBalance <= 500) {
								if (mBalance >= 0) {
									sb.append("(余额：").append(mBalance)
											.append(")");
								}
							} else {
								sb.append("(余额：500+)");
							}
							tv_betsure_amount.setText(Html.fromHtml(sb
									.toString()));
							btnMultiple.setText(String.valueOf(mSlip
									.getMultiple()));
						}
					}, mSlip.getMultiple(), n_autobuy);

			ll_betsure_time_pursiut.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					multiple_auto.show();
				}
			});

			btnMultiple.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					multiple_auto.show();
				}
			});

			btn_pursiut.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					multiple_auto.show();
				}
			});

			chk_stop_pursiut
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								CompoundButton compoundbutton, boolean isChecked) {

							if (isChecked) {
								prized_stop_auto = 1;
							} else {
								prized_stop_auto = 0;
							}
						}
					});
		}

		/**
		 * Order matters here. findViews must bind the views before initBetDialog sets their text
		 * and state, and initBetDialog sets mBalance before updateBetInfo reads it.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			this.setContentView(R.layout.hw_betslip_sure_dlg);
			setupLayout();
			findViews();
			setListener();
			initBetDialog();
			updateBetInfo();
		}
	}

	/**
	 * Fetches the issue list for the lottery ID passed to execute. It turns the result into
	 * IssueVO entries and starts the countdown for the first one.
	 */
	class GetIssueTask extends AsyncTask<Integer, Void, Boolean> {
		List<LottoIssue> lilist;
		TResponse resp;
		int mlid;

		/**
		 * Maps each LottoIssue onto an IssueVO. AwardTime becomes PrizeTime and ID becomes
		 * IssueKey, and each entry is tagged with the requested lottery ID.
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
			// A null response counts as failure, which leads to the retry in onPostExecute.
			mlid = params[0];
			resp = LottService.QueryLottIssue(mlid, lilist);
			if (resp != null) {
				return resp.Succed;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The field is cleared before anything else, so executeGetIssueTask can start a new
			// fetch from the handler.
			mIssueTask = null;
			if (result) {

				// mIssuelist holds only the latest answer, so index 0 is the issue now on sale.
				mIssuelist.clear();
				copylist(lilist, mIssuelist);
				mIssue = null;
				if (mIssuelist.size() > 0) {
					mIssue = mIssuelist.get(0);
				}
				if (mIssue != null) {
					mActionBar.setTitle(mlottery.Name + " " + mIssue.IssueKey
							+ "期");
					tv_bet_prize_time.setText("开奖时间:"
							+ utils.timeToStrMDHM(mIssue.PrizeTime));
					tv_bet_end_time.setText("停售时间:"
							+ utils.timeToStrMDHM(mIssue.EndTime));
					// The remaining time is the sale end minus now, in milliseconds. For example,
					// with the end 90,000 ms ahead, the first tick one second later shows 89,000.
					long end = mIssue.EndTime.toMillis(true);
					mRemainTime = end - System.currentTimeMillis();
					mHandler.sendEmptyMessageDelayed(mShowRemainTime, 1000);
				}
			} else {
				getToast("获取期号失败!").show();
				// On failure, mGetIssue is posted after 100 ms and betHandler fetches again.
				mHandler.sendEmptyMessageDelayed(mGetIssue, 100);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lilist = new ArrayList<LottoIssue>();
		}

	}

	/**
	 * The handler is created in initLotterySettings. Each message code runs a UI step here, and
	 * the countdown reschedules itself.
	 */
	protected class betHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case mProgressBegin:
				if (mProgressDialog.isShowing()) {
					mProgressDialog.setMessage("服务器正在处理...");
				}
				break;
			case mProgressAgain:
				if (mProgressDialog.isShowing()) {
					mProgressDialog.setMessage("网络较差，请耐心等待...");
				}
				break;
			case mShowRemainTime:
				if (mRemainClock == null) {
					// UTC, so the remaining duration shows as it is in any time zone.
					mRemainClock = new Time("UTC");

				}
				// Time is counted down locally by one second per tick, not read again from the
				// clock.
				mRemainTime -= 1000;// Time- 1s
				mRemainClock.set(mRemainTime);
				// Whole days are shown separately and the clock shows the rest. For example,
				// 90,061,000 ms gives day 1 (oneday is 86,400,000) and a clock part of 3,661,000
				// ms, which is 1 h 1 min 1 s.
				long day = mRemainTime / oneday;
				if (day == 0) {
					tv_bet_end_time
							.setText(getResources().getString(
									R.string.bet_count_down)
									+ mRemainClock.format(Common.TimeFormat));

				} else {
					tv_bet_end_time
							.setText(getResources().getString(
									R.string.bet_count_down)
									+ String.valueOf(day)
									+ "天"
									+ mRemainClock.format(Common.TimeFormat));
				}
				// Once the time goes negative, ticking stops and the next issue is fetched.
				// mRemainTime stays negative until that fetch succeeds, and initBetDialog checks
				// this for users who are not logged in.
				if (mRemainTime >= 0) {
					mHandler.sendEmptyMessageDelayed(mShowRemainTime, 1000);// 每隔一秒刷新一次剩余时间
				} else {
					executeGetIssueTask();
					tv_bet_end_time
							.setText(getResources().getString(R.string.bet_end));
				}
				break;
			case mGetIssue:
				executeGetIssueTask();
				break;

			case mPlaySound:
				// Plays the loaded sound once, at 10% volume on both channels, with no loop and at
				// normal rate.
				mSoundPool.play(mSoundId, 0.1f, 0.1f, 0, 0, 1);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Submits the bet off the UI thread. The dialog buttons are locked for the whole request.
	 */
	class submitBetTask extends AsyncTask<Void, Void, Boolean> {

		private TResponse resp;

		@Override
		protected void onPreExecute() {
			btn_betsure_ok.setEnabled(false);
			btn_betsure_ok.setText("正在投注...");
			btn_betsure_cancel.setEnabled(false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Both dialogs close whatever the result. Dismissing mBetDialog runs its dismiss
			// listener, which re-enables the bet button.
			mBetDialog.dismiss();
			mProgressDialog.dismiss();
			if (result) {
				getToast(getResources().getString(R.string.bet_success)).show();
			} else if (resp != null) {
				getToast(resp.Memo).show();
				// This exact memo clears the cached trade password, so the next dialog asks for it
				// again.
				if ("资金密码错误".equals(resp.Memo)) {
					myapp.setTradePwd(null);
				}
			}
			btn_betsure_ok.setText(mBetText);
			btn_betsure_ok.setEnabled(true);
			btn_betsure_cancel.setEnabled(true);
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			// The password is cached once the server has taken it. If the bet then reports it
			// wrong, the wrong-password path in onPostExecute clears it.
			if (myapp.getTradePwd() == null) {
				// resp keeps this response on failure, so onPostExecute can show its memo.
				resp = AppService.SetSessionValue("TradePassword", mTradePwd, 0);
				if (resp == null || !resp.Succed) {
					return false;
				}
				myapp.setTradePwd(mTradePwd);
			}
			if (mIssue == null) {
				return false;
			}
			// Bets on the issue currently on sale, using the slip's encoded content and multiple.
			resp = BetService.Bet(mlottery.LotteryID, mIssue.IssueKey,
					mSlip.getContent(), mSlip.getMultiple());
			if (resp != null) {
				return resp.Succed;
			}
			return false;
		}
	}

	/**
	 * Filled only by GetIssueTask. Index 0 is the issue now on sale.
	 */
	private List<IssueVO> mIssuelist;
	/**
	 * Issue key passed in the launching intent.
	 */
	private String mLastIssueKey;
	private LayoutInflater mInflater;
	/**
	 * The issue being bet on, or null until a fetch returns at least one issue.
	 */
	private IssueVO mIssue;

	private BetSlip mSlip;

	private HWModeGroup rg_mode;

	/**
	 * Maps a mode radio button ID to its child lottery ID.
	 */
	private HashMap<Integer, Integer> mChildLottery;

	private BetDialog mBetDialog;
	private ProgressDialog mProgressDialog;
	private DrawSlipAdapter mDrawSlipAdapter;
	// 底部按钮
	private Button btn_bet;

	// 追号期数
	  private int n_autobuy=1;
	  private String sessionid = null;
	  /**
	   * Parsed from the available balance in initBetDialog, or -1 when parsing fails.
	   */
	  private double mBalance;
	  private Button btn_betsure_ok;
	  private TextView tv_warning;
	  /**
	   * These three texts double as the state of the dialog's OK button, which confirmBet compares
	   * against.
	   */
	  private String mBetText;
	  private String mBetAddInfText;
	  private String mBetRechargeText;
	
	private TextView tv_bet_bottom_inf, tv_bet_end_time, tv_bet_prize_time;
	private TextView tv_betsure_amount;
	/**
	 * Cost of one period, which is picks × multiple × unit money. getBetInfo sets it.
	 */
	private long mTotalMoney;
	private String betMoney;
	private String betCount;

	private Button btn_betsure_cancel;

	private Handler mHandler;

	/**
	 * What codes for betHandler.
	 */
	protected final int mProgressBegin = 0;
	protected final int mProgressAgain = 2;
	protected final int mShowRemainTime = 3;
	protected final int mGetIssue = 4;
	protected final int mPlaySound = 6;

	private Time mRemainClock;

	private SoundPool mSoundPool;
	private int mSoundId;

	/**
	 * Milliseconds until the current issue stops selling. Negative once it has passed.
	 */
	private long mRemainTime;

	/**
	 * Non-null while an issue fetch is running.
	 */
	private GetIssueTask mIssueTask;

	/**
	 * 86,400,000 ms.
	 */
	final long oneday = 1000 * 60 * 60 * 24;

	public String mTradePwd;

	/**
	 * Null when the lottery has no child play modes. In that case the mode bar is not added.
	 */
	private int[] mChildIds;
	private BetInfo mBetInfo;
	private String betinfoJson;
	private String redballinfo;

	protected HWApp myapp;

	/**
	 * Restores a saved bet from the BetInfoDetail JSON extra. initValues loads it into the slip
	 * only if its lottery ID matches.
	 */
	@Override
	protected void getBundleValue() {
		super.getBundleValue();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			betinfoJson = bundle.getString("BetInfoDetail");
			if (mBetInfo == null) {
				mBetInfo = new BetInfo();
			}
			if (betinfoJson != null) {
				mBetInfo.setJsonStr(betinfoJson);
			}
			mLastIssueKey = bundle.getString(Common.issuekey);
		}
	}

	/**
	 * Maps a ball colour to an HTML colour name. Only red and blue are mapped, and any other
	 * colour gives null.
	 */
	String colorstr(int color) {
		if (color == Color.RED)
			return "red";
		if (color == Color.BLUE)
			return "blue";
		return null;
	}

	/**
	 * Builds the HTML texts the dialog shows. Each section is a name plus its picks in the
	 * section's colour. With fewer than four sections each one starts a new line; otherwise they
	 * are spaced on one line. The amount is unit money × picks × multiple, for example 2 × 5 × 3 =
	 * 30.
	 */
	protected void getBetDialogInfo() {
		int[] color = mlottery.SectionBallColor();
		StringBuilder sb = new StringBuilder();
		sb.append(mlottery.getSection(0).getName())
				.append(": <font color='")
				.append(colorstr(color[0]))
				.append("'>")
				.append(mSlip.getSectionContent(0));

		// 分区较少时每区一行，否则在同一行内用空格隔开
		if (mlottery.sectionCount() < 4) {
			for (int i = 1; i < mSlip.getSectionCount(); i++) {
				sb.append("</font><br>")
						.append(mlottery.getSection(i).getName())
						.append(": <font color='")
						.append(colorstr(color[i])).append("'>")
						.append(mSlip.getSectionContent(i));
			}
		} else {
			for (int i = 1; i < mSlip.getSectionCount(); i++) {
				sb.append("</font>&nbsp;&nbsp;")
						.append(mlottery.getSection(i).getName())
						.append(": <font color='")
						.append(colorstr(color[i])).append("'>")
						.append(mSlip.getSectionContent(i));
			}
		}
		sb.append("</font>");

		redballinfo = sb.toString();

		long total = mSlip.getTotal();
		betCount = String.format("注 数:&nbsp;%d注", total);
		betMoney = String.format("金 额:&nbsp;<font color='red' size='5'>%d</font>元",
				mlottery.getMonomialMoney() * total * mSlip.getMultiple());
	}

	/**
	 * The texts are built before show() because the dialog's onCreate, which show triggers, reads
	 * them. Shaking is locked while the dialog is open.
	 */
	protected void showBetDialog() {
		mBetDialog = new BetDialog(this);
		myapp.setLockShake(true);
		getBetDialogInfo();
		mBetDialog.setTitle(mlottery.Name);
		mBetDialog.show();
		mBetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				btn_bet.setEnabled(true);
			}
		});
	}

	/**
	 * Tapping the title opens the lottery's help page. The delete action empties the slip and
	 * notifies listeners, so the list and summary refresh.
	 */
	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setOnTitleClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userTraceUtils.onEvent(HWCustomBetSlip.this,
						"bet click title help" + mlottery.Name,
						"user bet click title help");// 投注页面_老彩种_帮助_(彩种名)
				Bundle bundle = HWWebView.BuildBundle(mlottery.Name,
						HWLotteryHelp.getHelpFile(mlottery.LotteryID));
				Intent intent = new Intent();
				intent.setClass(HWCustomBetSlip.this, HWWebView.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mActionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				mSlip.clear();
				mSlip.Changed();
			}

			@Override
			public int getDrawable() {
				return R.drawable.act_bet_delete;
			}
		});
	}

	/**
	 * Runs first in findView, so mChildIds and mHandler exist before anything else uses them. The
	 * handler is created on the thread that runs findView.
	 */
	protected void initLotterySettings() {
		mChildIds = mlottery.getChildLotteryIDs();
		mHandler = new betHandler();
	}

	/**
	 * The bottom bar buttons all go to this activity's onClick.
	 */
	void initBottom() {
		tv_bet_bottom_inf = (TextView) findViewById(R.id.tv_bet_bottom_inf);
		btn_bet = (Button) findViewById(R.id.btn_bet);

		btn_bet.setText("马上投注");

		findViewById(R.id.btn_bet).setOnClickListener(this);
		findViewById(R.id.btn_prizehistory).setOnClickListener(this);
		findViewById(R.id.btn_historyorder).setOnClickListener(this);
		findViewById(R.id.ib_random).setOnClickListener(this);
		findViewById(R.id.ib_help).setOnClickListener(this);
	}

	/**
	 * Also creates mInflater, which findView uses for the mode bar.
	 */
	@Override
	protected int getContentView() {
		mInflater = LayoutInflater.from(this);
		return R.layout.hw_betslip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initValues();
		// Starts the first issue fetch. The countdown begins when it succeeds.
		executeGetIssueTask();
	}

	void initValues() {
		mIssuelist = new ArrayList<IssueVO>();
		mProgressDialog = new ProgressDialog(this);
		myapp = (HWApp) this.getApplicationContext();
		// Up to 10 streams on the system audio stream. The blip sound is loaded once and played by
		// betHandler.
		mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 10);
		mSoundId = mSoundPool.load(this, R.raw.blip, 0);
		// 投注相关
		mBetText = getResources().getString(R.string.betsure_btn_bet);
		mBetAddInfText = getResources().getString(R.string.betsure_btn_add_inf);
		mBetRechargeText = getResources().getString(
				R.string.betsure_btn_recharge);

		// A saved bet is restored only for the same lottery.
		if (mBetInfo != null && mBetInfo.LottID == mlottery.LotteryID) {
			mSlip.setContent(mBetInfo.RawCode);
			mSlip.Changed();
		}
	}

	/**
	 * Button i of HWModeGroup maps to child lottery i, so Buttons needs at least as many entries
	 * as mChildIds. Missing child names throw at once.
	 */
	void initChildLottery() {
		mChildLottery = new HashMap<Integer, Integer>();
		for (int i = 0; i < mChildIds.length; i++) {
			mChildLottery.put(HWModeGroup.Buttons[i], mChildIds[i]);
		}
		List<String> names = mlottery.getChildNames();
		if (names == null) {
			throw new RuntimeException("没有子玩法名称,彩种主玩法定义下吧！");
		}
		rg_mode.setNames(names);
		rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching mode replaces the lottery, adapter and slip, and re-registers this
				// listener. The new slip comes from the new adapter, so earlier picks are not
				// carried over.
				mlotteryid = mChildLottery.get(checkedId);
				mlottery = LotteryManager.getInstance().getLottery(mlotteryid);
				mAdapter = new DrawSlipAdapter(HWCustomBetSlip.this,
						mlotteryid);
				mDrawSlipAdapter = (DrawSlipAdapter) mAdapter;
				mSlip = mDrawSlipAdapter.getSlip();
				mSlip.setOnBetSlipChanged(HWCustomBetSlip.this);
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

		mAdapter = new DrawSlipAdapter(this, mlottery.LotteryID);
		mDrawSlipAdapter = (DrawSlipAdapter) mAdapter;
		mSlip = mDrawSlipAdapter.getSlip();
		mSlip.setOnBetSlipChanged(this);

		mActionBar.setTitle(mlottery.Name);


		// The mode bar is added as a list header only when child modes exist, with the first mode
		// checked.
		rg_mode = (HWModeGroup) mInflater.inflate(R.layout.hw_modegroup, null);
		if (mChildIds != null) {
			initChildLottery();
			lv_hw.addHeaderView(rg_mode);
			((RadioButton) rg_mode.findViewById(R.id.HWGroupButton1))
					.setChecked(true);
		}
		lv_hw.setAdapter(mAdapter);
		lv_hw.setDivider(null);
		lv_hw.setDividerHeight(5);
		// The load-more footer from the base list is removed, since this screen does not page.
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);

		initBottom();
	}

	/**
	 * Only one issue fetch runs at a time; the task clears itself when it finishes, so the fetch
	 * after the countdown ends or after a failure runs.
	 */
	void executeGetIssueTask() {
		if (mIssueTask == null) {
			mIssueTask = new GetIssueTask();
			mIssueTask.execute(mlottery.LotteryID);
		}
	}

	/**
	 * A short 30 ms vibration as feedback.
	 */
	protected void ballShock(View view, int position) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(30);
	}

	public void updateBottomInfo() {
		// getBetInfo also refreshes mTotalMoney, so the summary and the dialog checks use the same
		// cost.
		String sInfo = getBetInfo();

		tv_bet_bottom_inf.setText(Html.fromHtml(sInfo));
		if (myapp.getUsername() == null) {
			tv_bet_bottom_inf.setText(Html.fromHtml(sInfo));
		}
	}

	/**
	 * 判断能不能投注：不能投注时返回原因，能投注时弹出确认框并返回 null
	 * */
	protected String getCanBet() {
		// checkContent returns null when the slip is valid. Otherwise it returns text whose second
		// '|' part is the reason; for example, "code|reason" gives "reason".
		String sresult = mSlip.checkContent();
		if (sresult != null) {
			String[] parts = sresult.split("\\|");
			return parts[1];
		}

		showBetDialog();
		return null;
	}

	@Override
	protected void onStart() {
		// Paired with onEndSession in onStop to track time spent on this screen.
		userTraceUtils.onStartSession(this, "open bet " + mlottery.Name,
				"user open bet " + mlottery.Name);// bet页面_老彩种_打开系统的次数_(彩种名称)
		super.onStart();
	}

	@Override
	protected void onStop() {
		userTraceUtils.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Removes every pending message, so the countdown and the progress updates stop touching
		// views once the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		mSoundPool.release();
		super.onDestroy();
	}

	protected String getBetInfo() {
		String sinfo;
		long total = mSlip.getTotal();
		// Stores the cost in mTotalMoney for the dialog checks; the issue count in the text is the
		// number of periods chosen in the picker.
		mTotalMoney = total * mSlip.getMultiple()
				* mlottery.getMonomialMoney();
		if (total > 0) {
			// For example, 5 picks × 2 times × unit money 2 gives 20, shown with the number of
			// periods. With no picks, the lottery's warning text is shown.
			sinfo = String.format(
					"您已选择 %1$d注 %2$d倍 共%3$d期共%4$d元",
					total,
					mSlip.getMultiple(),
					n_autobuy,
					mTotalMoney);
		} else {
			sinfo = ResourceLinks.getWarnInfo(mlottery.LotteryID);
		}
		return sinfo;
	}

	/**
	 * Sets the OK button text, its enabled state and the warning from the login and profile state,
	 * the balance and the issue state.
	 */
	void initBetDialog() {
		// 判断登录状态：已经登录则检查信息与余额，否则提示登录
		String s_sessionid = myapp.getSessionid();
		String s_PerfectInf = myapp.getPerfectInf();

		String s_account = myapp.getAvailableBalance();
		if (s_sessionid != null) {
			// A profile state of "0" means details are incomplete, and "1" or "2" mean complete.
			// Any other value only shows a toast.
			if (!s_PerfectInf.equals("0")) {
				// 【已完善信息】
				if (s_PerfectInf.equals("1") || s_PerfectInf.equals("2")) {
					try {
						// If parsing fails, mBalance is -1. With a positive cost that leads to the
						// recharge branch below.
						mBalance = Double.parseDouble(s_account);
					} catch (Exception e) {
						e.printStackTrace();
						mBalance = -1;
						btn_betsure_ok.setText(mBetText);
						tv_warning.setVisibility(View.GONE);
						btn_betsure_ok.setEnabled(true);
					}
					// 再判断投注金额是否小于余额
					if (mBalance < mTotalMoney) {
						// 【余额不足】
						btn_betsure_ok.setText(mBetRechargeText);
						tv_warning.setText(R.string.betdlginf03);
						tv_warning.setVisibility(View.VISIBLE);
					} else {
						btn_betsure_ok.setText(mBetText);
						tv_warning.setVisibility(View.GONE);
						btn_betsure_ok.setEnabled(true);
					}
					// A second check covers every period. For example, mTotalMoney 20 with
					// n_autobuy 3 needs 60, so a balance of 50 blocks the bet.
					if ((mTotalMoney * n_autobuy) > mBalance) {
						tv_warning.setText("余额不足本次投注");
						tv_warning.setVisibility(View.VISIBLE);
						notBet();
					}
				} else {
					getToast("信息状态异常").show();
				}
			} else {
				// 【没有完善信息】
				btn_betsure_ok.setText(mBetAddInfText);
				tv_warning.setText(R.string.betdlginf01);
				tv_warning.setVisibility(View.VISIBLE);
			}
		} else {// 没有登录,显示未登录
			// Without a session, the bet is blocked once sale time has passed or no issue is
			// known. Otherwise the button reads as login, and the click handler sends the user to
			// Login.
			if (mRemainTime < 0) {
				tv_warning.setText("投注时间已经截止！");
				tv_warning.setVisibility(View.VISIBLE);
				notBet();
			} else if ((mIssue != null) && !(mIssue.IssueKey.equals(""))) {
				btn_betsure_ok.setText("登录");
				tv_warning.setText(R.string.betdlginf02);
				tv_warning.setVisibility(View.VISIBLE);
			} else {
				tv_warning.setText("现在无法获取到期数，请稍后再投！");
				tv_warning.setVisibility(View.VISIBLE);
				notBet();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Releases the shake lock set by showBetDialog when the screen comes back.
		myapp.setLockShake(false);
		if (mBetDialog != null) {
			if (!mBetDialog.isShowing()) {
				if (mBetDialog.isShowing()) {
					String s_PerfectInf = myapp.getPerfectInf();
					String s_account = myapp.getAvailableBalance();
					if (!s_PerfectInf.equals("0")) {
						try {
							mBalance = Double.parseDouble(s_account);
						} catch (Exception e) {
							e.printStackTrace();
							mBalance = -1;
							btn_betsure_ok.setText(mBetText);
							tv_warning.setVisibility(View.GONE);
							btn_betsure_ok.setEnabled(true);
						}
						// 再判断投注金额是否小于余额
						if (mBalance < mTotalMoney) {// 【余额不足】
							btn_betsure_ok.setText(mBetRechargeText);
							tv_warning.setText(R.string.betdlginf03);
							tv_warning.setVisibility(View.VISIBLE);
						} else {
							btn_betsure_ok.setText(mBetText);
							tv_warning.setVisibility(View.GONE);
							btn_betsure_ok.setEnabled(true);
						}
					}
				}
			} else {
				// When returning to a dialog that is showing, for example after login or recharge,
				// its state is worked out again, with the balance initBetDialog read.
				initBetDialog();
				// Shows the amount for every period, with the balance capped as in getMoneyString.
				StringBuilder sb = new StringBuilder();
				sb.append("<font color='red'>")
						.append("金     额:&nbsp;&nbsp;&nbsp;&nbsp;")
						.append(mTotalMoney * n_autobuy).append("元")
						.append("</font>")
						.append("(余额：")
						.append(getMoneyString(mBalance)).append(")");
				tv_betsure_amount.setText(Html.fromHtml(sb.toString()));
			}
		}

	}

	String getMoneyString(double money) {
		// A balance above 500 shows as "500+". For example, 320.5 shows as "320.5".
		return mBalance <= 500 ? String.valueOf(mBalance) : "500+";
	}

	/**
	 * Resets the multiple to 1 and disables confirming, with a message that betting is not
	 * possible.
	 */
	void notBet() {
		mSlip.setMultiple(1);
		btn_betsure_ok.setEnabled(false);
		btn_betsure_ok.setText("无法投注");
	}

	void randomSelect() {
		mSlip.randomSelect();
		mSlip.Changed();
		// The sound plays one second after the random pick.
		mHandler.sendEmptyMessageDelayed(mPlaySound, 1000);
	}

	@Override
	public void OnBetSlipChanged() {
		mDrawSlipAdapter.updateViews();
		updateBottomInfo();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_bet) {
			String canBet = getCanBet();
			if (canBet != null) {
				getToast(canBet).show();
			} else {
				// The bet button stays disabled while the dialog is open. Cancelling or dismissing
				// the dialog re-enables it.
				btn_bet.setEnabled(false);
			}
		} else if (id == R.id.btn_prizehistory) {
			// Prize history uses the current mode's lottery ID.
			Bundle bundle = HWPrizeHistory.BuildBundle(mlotteryid, mIssueKey);
			Intent intent = new Intent(this, HWPrizeHistory.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (id == R.id.btn_historyorder) {
			// Order history needs a login. Otherwise Login opens with a label for that
			// destination.
			if (myapp.isLogin()) {
				startActivity(new Intent(this, HWHistoryOrder.class));
			} else {
				Bundle hobundle = Login
						.buildBundle("投注记录");
				Intent intent = new Intent(this, Login.class);
				intent.putExtras(hobundle);
				startActivity(intent);
			}
		} else if (id == R.id.ib_random) {
			randomSelect();
		} else if (id == R.id.ib_help) {
			userTraceUtils.onEvent(this, "bet click bottom help"
					+ mlottery.Name, "user bet click bottom help");// 投注页面_老彩种_底部帮助_(彩种名)
			Bundle bundle = HWWebView.BuildBundle(mlottery.Name,
					HWLotteryHelp.getHelpFile(mlottery.LotteryID));
			Intent intent = new Intent();
			intent.setClass(HWCustomBetSlip.this, HWWebView.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}
}
