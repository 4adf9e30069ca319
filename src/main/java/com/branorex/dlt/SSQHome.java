/*
 * Builds the single-lottery home tab: a brief of the latest draw, a notice headline, and a
 * six-item menu grid. The grid either opens screens or switches to sibling tabs. onCreate first
 * shows a generated issue from TestHelper and builds PrizeBrief, which binds its views and starts
 * ArticleTask to fetch one notice article. FetchPrizeBrief then loads the real issue list and
 * calls back afterExecute, which replaces mIssueVO and redraws the brief. Every click handler
 * reads the shared mIssueVO when clicked, so each handler opens whichever issue is current at that
 * moment.
 */
package com.branorex.dlt;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.activity.ArticleContentBranorex;
import com.branorex.activity.HWAbout;
import com.branorex.activity.HWCaipiao;
import com.branorex.activity.HWCustomActivity;
import com.branorex.activity.HWCustomTabActivity;
import com.branorex.activity.HWProducts;
import com.branorex.bean.BranorexArticleBean;
import com.branorex.lottery.IssueVO;
import com.branorex.lottery.TestHelper;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.services.CmsService;
import com.branorex.services.PageVO;
import com.branorex.services.TResponse;
import com.branorex.task.FetchPrizeBrief;
import com.branorex.utils.BallHelper;
import com.branorex.utils.Common;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.lottery.HWPrizeDetail;
import com.branorex.widget.lottery.HWPrizeDiagram2;
import com.branorex.widget.lottery.HWPrizeHistory;
import com.branorex.widget.update.CheckTask;

import java.util.ArrayList;
import java.util.List;

public class SSQHome extends HWCustomActivity implements
		FetchPrizeBrief.OnFetchPrizeBrief {
	private GridView gv_menu;
	private BaseAdapter mAdapter;

	private List<IssueVO> mIssueList = new ArrayList<IssueVO>();
	private IssueVO mIssueVO;
	/**
	 * Paging request shared with ArticleTask; GonggaoTitle sets it to page 1 with size 1 before
	 * each fetch.
	 */
	public PageVO mPage = new PageVO();
	public String gonggaotitle = "";
	private PrizeBrief mPrizeBrief;

	// 最上面的布局
	private LinearLayout lin_ssq_top;
	private LinearLayout lin_ssq_history;

	private TextView hwzj_title_part1_text_gonggao;// 公告 + 头条 右边的文字

	/**
	 * Grid labels by position. onItemClick's switch depends on this order, and getCount uses this
	 * array's length, so menus_icons needs at least as many entries in the same order.
	 */
	private String[] menus = { "开奖公告", "新闻资讯", "专家推荐", "号码走势", "立刻投注",
			"系列产品" };

	private int[] menus_icons = { R.drawable.main_button_kjgg,
			R.drawable.main_button_xwzx, R.drawable.main_button_zjtj,
			R.drawable.main_button_zstb, R.drawable.main_button_xzhm,
			R.drawable.main_button_hml };

	/**
	 * Fetches articles on a background thread into mArticleList through CmsService, using the two
	 * category ids passed to execute. onPostExecute ignores the success flag and only checks
	 * whether any article arrived.
	 */
	class ArticleTask extends AsyncTask<String, Void, Boolean> {
		TResponse response;
		private List<BranorexArticleBean> mArticleList = new ArrayList<BranorexArticleBean>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			response = CmsService.GetBranorexArticleList(params[0], params[1],
					mPage, mArticleList);
			return response.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				// An empty list makes get(0) throw, and the catch then shows the welcome text; any
				// other exception here ends the same way.
				gonggaotitle = mArticleList.get(0).newstitle;
			} catch (Exception e) {
				gonggaotitle = "欢迎来到号外彩票！";
			}

			// 显示公告标题
			hwzj_title_part1_text_gonggao.setText(gonggaotitle);

			hwzj_title_part1_text_gonggao
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 没有取到文章时只显示欢迎语
							if (mArticleList.isEmpty()) {
								return;
							}
							Intent mIntent = new Intent(SSQHome.this,
									ArticleContentBranorex.class);
							Bundle mBundle = new Bundle();
							// Only the first article's id is passed on, under the key newsid.
							mBundle.putString("newsid",
									mArticleList.get(0).newsid);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);

						}
					});

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssq_home);

		gv_menu = (GridView) findViewById(R.id.gv_menu);
		mAdapter = new SSQAdapter();
		// Gives mIssueVO a generated value before any real data arrives, so the brief and the
		// click handlers have an issue to use in the meantime.
		mIssueVO = TestHelper.genIssueVO(Common.AppLotteryID);

		// The PrizeBrief constructor looks up views in the inflated layout and also starts the
		// notice ArticleTask, so it has to run after setContentView.
		mPrizeBrief = new PrizeBrief();
		mPrizeBrief.update(mIssueVO);

		lin_ssq_top = (LinearLayout) findViewById(R.id.lin_ssq_top);
		lin_ssq_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = HWPrizeDetail.BuildBundle(
						mIssueVO.LotteryID, mIssueVO.IssueKey);
				Intent intent = new Intent(SSQHome.this,
						HWPrizeDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// The history row builds its bundle with HWPrizeDetail.BuildBundle, the same as the detail
		// screen, but opens HWPrizeHistory.
		lin_ssq_history = (LinearLayout) findViewById(R.id.lin_ssq_history);
		lin_ssq_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle bundle = HWPrizeDetail.BuildBundle(
						mIssueVO.LotteryID, mIssueVO.IssueKey);
				Intent intent = new Intent(SSQHome.this,
						HWPrizeHistory.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		gv_menu.setAdapter(mAdapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the menus array. Cases 1 and 2 switch tabs instead of starting
				// an activity: news is index 2 and recommendations index 1, matching the order in
				// which SSQTabHost adds the tabs.
				switch (position) {
				case 0:// 开奖公告
					Bundle bundle = HWPrizeDetail.BuildBundle(
							mIssueVO.LotteryID, mIssueVO.IssueKey);
					Intent intent = new Intent(SSQHome.this,
							HWPrizeDetail.class);
					intent.putExtras(bundle);
					startActivity(intent);
					break;

				case 1:// 新闻资讯
					SSQTabHost.setCurrentTab(2);
					break;
				case 2:// 专家推荐
					SSQTabHost.setCurrentTab(1);
					break;
				case 3:// 号码走势
					Bundle bundle3 = HWPrizeDiagram2.BuildBundle(
							mIssueVO.LotteryID, mIssueVO.IssueKey);
					Intent intent3 = new Intent(SSQHome.this,
							HWPrizeDiagram2.class);
					intent3.putExtras(bundle3);
					startActivity(intent3);

					break;
				case 4:// 立刻投注
					startActivity(new Intent(SSQHome.this,
							HWCaipiao.class));
					break;
				case 5:// 系列产品
					startActivity(new Intent(SSQHome.this,
							HWProducts.class));
					break;

				default:
					break;
				}

			}
		});

		// 加载开奖信息
		FetchPrizeBrief.executeFetchPrizeBriefSingle(this,
				mIssueList, this);

		// 检查更新
		new CheckTask(SSQHome.this, 1).execute();

	}

	/**
	 * Supplies one cell per menu label. getItem returns null because each cell is drawn from its
	 * position alone.
	 */
	class SSQAdapter extends BaseAdapter {

		LayoutInflater mInflater;

		public SSQAdapter() {
			this.mInflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return menus.length;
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
			ItemHolder iv;
			// A null convertView gets a freshly inflated main_item holder. A recycled view yields
			// its holder through getTag, which relies on HWViewHolder storing itself as the view's
			// tag.
			if (convertView == null) {
				iv = new ItemHolder(SSQHome.this, R.layout.main_item);
			} else
				iv = (ItemHolder) convertView.getTag();
			iv.updateViews(position, null);
			return iv.mView;
		}

		class ItemHolder extends HWViewHolder {

			ImageView iv_Icon;
			TextView tv_name;

			public ItemHolder(Context context, int resource) {
				super(context, resource);
			}

			@Override
			protected void findViews() {
				iv_Icon = (ImageView) mView.findViewById(R.id.ib_icon);
				tv_name = (TextView) mView.findViewById(R.id.tv_name);
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void updateViews(int position, Object inst) {
				iv_Icon.setBackgroundResource(menus_icons[position]);
				tv_name.setText(menus[position]);
				// Making the icon and the cell non-clickable lets touches reach the GridView's
				// item click listener instead of being consumed by the child views.
				iv_Icon.setClickable(false);
				mView.setClickable(false);
			}
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle(R.string.app_name);
		mActionBar.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				startActivity(new Intent(SSQHome.this, HWAbout.class));
			}

			@Override
			public int getDrawable() {
				return Common.AppDialogIcon;
			}
		});
		mActionBar.setOnTitleClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SSQHome.this, HWAbout.class));
			}
		});
	}

	/**
	 * Binds the draw-summary views of the already inflated layout, so it can only be built after
	 * setContentView. It also binds the notice headline view that ArticleTask writes to.
	 */
	class PrizeBrief {
		private ImageButton ib_lottery;
		private TextView tv_IssueKey, tv_EndAwardTime, tv_SalesAmount,
				tv_NextBonus;
		private LinearLayout ll_PrizeBalls;

		public PrizeBrief() {
			super();
			ib_lottery = (ImageButton) findViewById(R.id.ib_lottery);
			tv_IssueKey = (TextView) findViewById(R.id.tv_IssueKey);
			tv_EndAwardTime = (TextView) findViewById(R.id.tv_EndAwardTime);
			tv_SalesAmount = (TextView) findViewById(R.id.tv_SalesAmount);
			tv_NextBonus = (TextView) findViewById(R.id.tv_NextBonus);
			ll_PrizeBalls = (LinearLayout) findViewById(R.id.ll_PrizeBalls);

			hwzj_title_part1_text_gonggao = (TextView) findViewById(R.id.hwzj_title_part1_text_gonggao);
			// The notice fetch starts here, so it runs once each time PrizeBrief is constructed.
			GonggaoTitle();

		}

		public void GonggaoTitle() {
			// 加载公告
			String bigclassid = "16";
			String smallclassid = "330";
			// Page 1 with size 1 requests only the newest article in that category; this writes
			// the activity-level mPage that ArticleTask hands to CmsService.
			mPage.PageIndex = 1;
			mPage.PageSize = 1;
			new ArticleTask().execute(bigclassid, smallclassid);

		}

		public void update(IssueVO item) {
			ib_lottery.setImageResource(ResourceLinks.LotteryBigLogo
					.getSmallLogo(Common.AppLotteryID));
			// For example, issue key 24001 is shown as 第24001期.
			tv_IssueKey.setText("第" + item.IssueKey + "期");
			tv_EndAwardTime.setText("开奖时间：" + utils.timeToStrYmD(item.PrizeTime));
			// The %,d pattern adds grouping separators, so 12345678 appears as 12,345,678 in a
			// locale that uses commas. It also requires SalesAmount and NextBonus to be integral
			// values, or format throws.
			tv_SalesAmount.setText(String.format("本期销量：%,d", item.SalesAmount));
			tv_NextBonus.setText(String.format("奖池滚存：%,d", item.NextBonus));

			BallHelper.DrawBall(SSQHome.this, ll_PrizeBalls,
					Common.AppLotteryID, item.PrizeResult);
		}
	}

	@Override
	public void afterExecute(Object... params) {
		// If the fetch returned no issues, the generated issue stays in place and is redrawn.
		if (mIssueList.size() > 0) {
			mIssueVO = mIssueList.get(0);
		}
		mPrizeBrief.update(mIssueVO);
		// Only when the parent is an HWCustomTabActivity is it sent the message to show its tab
		// host.
		if (HWCustomTabActivity.class.isAssignableFrom(getParent().getClass())) {
			((HWCustomTabActivity) getParent()).sendMessage(HWCustomTabActivity.msgShowTabHost);
		}
	}

}
