/*
 * Shows one news article with back, store and refresh actions in the caption bar, and adds a bet
 * panel beneath it. The article comes either from JSON passed under "ArticleJson" or from
 * ArticleTask using the "articleID" extra, and the same flag decides whether the store action is
 * added. onCreate wires two handlers: a toggle that shows the bet list and resizes the content
 * area, and a save button. The save button writes the current bet slip content to the local
 * database as a record for the next issue. OnBetSlipChanged redraws the bet list when the slip
 * reports a change.
 */
package com.branorex.news.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomActivity;
import com.branorex.lottery.BetSlip;
import com.branorex.lottery.IssueVO;
import com.branorex.news.R;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.ArticleVO;
import com.branorex.news.entity.BetInfo;
import com.branorex.news.utils.CaptionBarUtils;
import com.branorex.services.Article;
import com.branorex.services.CmsService;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.utils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.drawslip.DrawSlipAdapter2;

import java.util.List;

public class ArticleContentTV2 extends HWCustomActivity implements BetSlip.BetSlipNotifyChanged {

	private TextView tv_title,tv_date,tv_auther,tv_webView;
	
	private String articleID,articleJson;
	
	private Context mContext;
	
	private ArticleVO mArticleVO ;
	
	private List<String> idList;
	

	private ImageButton ib_help, ib_random;
	private Button btn_bet, btn_prizehistory, btn_historyorder;
	private LinearLayout layout_content, HWDrawSlipBottom;
	
	private DrawSlipAdapter2 betAdapter;
	private ListView bet_list;
	/**
	 * Tracks whether the bet list is open; each btn_bet click flips it.
	 */
	protected boolean isOpen = false;

	private BetSlip mSlip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscontent2);
		
		mContext = this;
		
		btn_bet = (Button) findViewById(R.id.btn_bet);
		btn_bet.setText("选号器");
		btn_prizehistory = (Button) findViewById(R.id.btn_prizehistory);
		btn_prizehistory.setText("保存号码");
		btn_historyorder = (Button) findViewById(R.id.btn_historyorder);
		btn_historyorder.setText("历史投注");
		layout_content = (LinearLayout) findViewById(R.id.mycontent);
		ib_random = (ImageButton)findViewById(R.id.ib_random);
		ib_help = (ImageButton)findViewById(R.id.ib_help);
		// All five bet controls start hidden (GONE), so they take no clicks until they are made
		// visible.
		btn_historyorder.setVisibility(View.GONE);
		ib_random.setVisibility(View.GONE);
		ib_help.setVisibility(View.GONE);
		btn_bet.setVisibility(View.GONE);
		btn_prizehistory.setVisibility(View.GONE);
		bet_list = (ListView)findViewById(R.id.bet_list);
		bet_list.setFastScrollEnabled(false);
		bet_list.setFocusable(false);


		HWDrawSlipBottom = (LinearLayout) findViewById(R.id.HWDrawSlipBottom);
		
		
		// Toggles the bet list, shrinking the content area to a third of the screen while open
		btn_bet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isOpen) {
					bet_list.setVisibility(View.VISIBLE);
					// Uses the full display height; for example, a 1920-pixel display gives the
					// content area 1920 * 1 / 3 = 640 pixels.
					int h = getWindowManager().getDefaultDisplay().getHeight();
					RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) layout_content
							.getLayoutParams();
					mLayoutParams.height = h * 1 / 3;
					layout_content.setLayoutParams(mLayoutParams);
					isOpen = true;
				}else {
					isOpen = false;
					bet_list.setVisibility(View.GONE);
					RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) layout_content
							.getLayoutParams();
					// Closing gives the content area the height set in HWDrawSlipBottom's layout
					// params, not the height it had before opening.
					mLayoutParams.height = HWDrawSlipBottom.getLayoutParams().height;
					layout_content.setLayoutParams(mLayoutParams);
				}
			}
		});
		
	
		
		btn_prizehistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null slip content means nothing has been picked, which leads to the reminder
				// toast instead of a save.
				String betstring = mSlip.getContent();
				if (betstring != null) {
					HWDbService dbhelp = new HWDbService(mContext);
					HWApp app = (HWApp) getApplication();
					// The current issue info for the app's lottery comes from the application-wide
					// prize map; the saved record is tagged with the issue after it.
					IssueVO issueVO = app.getPrizeInfos().get(Common.AppLotteryID);
					
					// The issue key is converted to an Integer and incremented, so key 150 is
					// stored as "151". The save time is formatted from the current clock, and the
					// last field is fixed to "0".
					BetInfo mBetInfo = new BetInfo(Common.AppLotteryID, betstring,
							String.valueOf(Integer.valueOf(issueVO.IssueKey)+1), utils.timeToStr(System.currentTimeMillis()), "0");
					
					dbhelp.insertNS(mBetInfo);
					dbhelp.closeDB();
					
					// The slip is cleared only after the insert and the database close. Changed is
					// then called so the slip's change notification runs for the emptied slip.
					mSlip.clear();
					mSlip.Changed();
					
					getToast("保存成功").show();
				} else {
					getToast("忘记选号了，快试试手气吧 ^o^！").show();
				}
				
			}
		});	
		
		
		tv_title = (TextView) findViewById(R.id.tv_title_news);
		tv_date = (TextView) findViewById(R.id.tv_date_newsContent);
		tv_auther = (TextView) findViewById(R.id.tv_auther_newsContent);
		tv_webView = (TextView) findViewById(R.id.tv_webView);
		
		// articleJson is set only in initActionBar, so this relies on that having run first; while
		// it is null the article is fetched by the "articleID" extra.
		if(articleJson==null){
			articleID = getIntent().getStringExtra("articleID");
			new ArticleTask().execute(articleID);
		}else{
			ArticleVO a = new ArticleVO();
			a.setJsonStr(articleJson);
			tv_title.setText(a.getTitle());
			tv_date.setText("日期："+a.getDate());
			tv_auther.setText("编辑："+a.getAuthor());
			// Html.fromHtml renders the article's HTML body as styled text in the plain TextView.
			tv_webView.setText(Html.fromHtml(a.getContent()));
		}
	}
	
	/**
	 * Loads the saved-article id list from the database once and caches it in idList. The store
	 * action appends to this same list, so later duplicate checks see new saves without another
	 * query.
	 */
	private List<String> getList(){
		if(idList==null){
			HWDbService mHWDbService  =new HWDbService(mContext);
			idList = mHWDbService.getFAIdList();
			mHWDbService.closeDB();
		}
		return idList;
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		CaptionBarUtils.setActivityTitle(this);
		mActionBar.setHomeAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				finish();
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.act_goback;
			}
		});
		
		// Reading the extra here decides whether the store action is added; with JSON present only
		// back and refresh exist.
		articleJson = getIntent().getStringExtra("ArticleJson");
		if(articleJson==null){
			mActionBar.addAction(new ActionBar.Action() {
				
				@Override
				public void performAction(View view) {
					// mArticleVO is null until an ArticleTask succeeds, so storing before a
					// successful load only shows the failure toast.
					if(mArticleVO!=null){
						// A number already in the cached id list gives the already-saved toast and
						// no second insert.
						if(getList().indexOf(mArticleVO.getNumber())>-1){
							getToast("本文章已保存过！").show();
						}else{
							getList().add(mArticleVO.getNumber());
							HWDbService mHWDbService = new HWDbService(mContext);
							mHWDbService.insertFA(mArticleVO);
							mHWDbService.closeDB();
							getToast("收藏成功，返回主页即可查看！").show();
						}					
						
					}else{
						getToast("收藏失败！").show();
					}													
				}
				
				@Override
				public int getDrawable() {
					return R.drawable.act_store;
				}
			},0);
		}
		
		
		mActionBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				// A fresh ArticleTask is created per refresh because an AsyncTask instance runs
				// only once.
				if(articleJson==null){
					new ArticleTask().execute(articleID);
				}else{
					getToast("本地缓存，无需刷新...").show();
				}
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.act_refresh;
			}
		});
	}

	/**
	 * onPreExecute shows a progress dialog, doInBackground fetches the article, and onPostExecute
	 * closes the dialog and either fills the views or shows a retry toast.
	 */
	class ArticleTask extends AsyncTask<String, Void, Boolean>{

		Article article = new Article();
		TResponse response;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ArticleContentTV2.this.getProgressDialog("提示", "正在获取数据，请稍候...").show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// GetArticle is handed the article object that the success path later wraps in
			// ArticleVO, so the call is expected to fill it. Succed becomes the task result.
			response = CmsService.GetArticle(params[0], article);
			return response.Succed;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArticleContentTV2.this.getProgressDialog().cancel();
			if(result){
				// Only a successful load replaces mArticleVO, so a failed refresh leaves the
				// earlier article in place for the store action.
				mArticleVO = new ArticleVO(article);
				tv_title.setText(mArticleVO.getTitle());
				tv_date.setText("日期："+mArticleVO.getDate());
				tv_auther.setText("编辑："+mArticleVO.getFrom());
				tv_webView.setText(Html.fromHtml(mArticleVO.getContent()));
			}else{
				getToast("数据加载失败，请重试！").show();
			}
		}
	}

	@Override
	public void OnBetSlipChanged() {

		betAdapter.updateViews();
		bet_list.postInvalidate();


	}
	
}
