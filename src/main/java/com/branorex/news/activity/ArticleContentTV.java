/*
 * Shows one news article (title, date, editor line and HTML body), taken either from a JSON string
 * passed in the launching intent under "ArticleJson" or fetched by the "articleID" extra.
 * initActionBar reads the JSON extra and adds a back action, a refresh action and, only when there
 * is no JSON, a store action at index 0. onCreate then picks between the two paths. ArticleTask
 * fetches on a background thread and fills mArticleVO on success. The store action needs
 * mArticleVO and checks it against an id list cached from the local database.
 */
package com.branorex.news.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.branorex.activity.HWCustomActivity;
import com.branorex.news.R;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.ArticleVO;
import com.branorex.news.utils.CaptionBarUtils;
import com.branorex.services.Article;
import com.branorex.services.CmsService;
import com.branorex.services.TResponse;
import com.branorex.widget.ActionBar;

import java.util.List;

public class ArticleContentTV extends HWCustomActivity {

	private TextView tv_title,tv_date,tv_auther,tv_webView;
	
	private String articleID,articleJson;
	
	private Context mContext;
	
	private ArticleVO mArticleVO ;
	
	private List<String> idList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscontent);
		
		mContext = this;
		
		tv_title = (TextView) findViewById(R.id.tv_title_news);
		tv_date = (TextView) findViewById(R.id.tv_date_newsContent);
		tv_auther = (TextView) findViewById(R.id.tv_auther_newsContent);
		tv_webView = (TextView) findViewById(R.id.tv_webView);
		
		// articleJson is assigned only in initActionBar, so this check depends on that having run
		// first; while it is null the article is fetched using the "articleID" intent extra.
		if(articleJson==null){
			articleID = getIntent().getStringExtra("articleID");
			new ArticleTask().execute(articleID);
		}else{
			ArticleVO a = new ArticleVO();
			a.setJsonStr(articleJson);
			tv_title.setText(a.getTitle());
			tv_date.setText("日期："+a.getDate());
			tv_auther.setText("编辑："+a.getAuthor());
			// Html.fromHtml turns the article's HTML body into styled text for this plain
			// TextView.
			tv_webView.setText(Html.fromHtml(a.getContent()));
		}
	}
	
	/**
	 * Reads the saved-article id list from the database on the first call and keeps it in idList.
	 * Later calls reuse it, and the store action appends to this same list, so duplicate checks
	 * stay correct without rereading the database.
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
		
		// This extra decides which actions exist: without it the store action is inserted at index
		// 0, ahead of refresh.
		articleJson = getIntent().getStringExtra("ArticleJson");
		if(articleJson==null){
			mActionBar.addAction(new ActionBar.Action() {
				
				@Override
				public void performAction(View view) {
					// mArticleVO stays null until an ArticleTask succeeds, so storing before a
					// successful load only shows the failure toast.
					if(mArticleVO!=null){
						// An article whose number is already in the cached id list is reported as
						// saved instead of being inserted a second time.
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
				// Each refresh starts a new ArticleTask, since an AsyncTask instance can be
				// executed only once.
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
	 * Shows a progress dialog, fetches the article on a background thread, then on the UI thread
	 * closes the dialog and either fills the views or shows a retry toast.
	 */
	class ArticleTask extends AsyncTask<String, Void, Boolean>{

		Article article = new Article();
		TResponse response;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ArticleContentTV.this.getProgressDialog("提示", "正在获取数据，请稍候...").show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// GetArticle is handed the article object, and the success path builds mArticleVO from
			// that same object, so the call is expected to fill it in. The Succed flag becomes the
			// task result.
			response = CmsService.GetArticle(params[0], article);
			return response.Succed;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArticleContentTV.this.getProgressDialog().cancel();
			if(result){
				// Only a successful load replaces mArticleVO, so after a failed refresh the
				// previously loaded article is still what the store action saves.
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

}
