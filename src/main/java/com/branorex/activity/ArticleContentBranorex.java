/*
 * Shows one news article by reading its id from the launching intent and fetching it in a
 * background task. The task fills a bean through the CMS service off the main thread; then, on the
 * main thread, it writes title, date, author and HTML body into the views or shows a failure
 * toast.
 */
package com.branorex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.bean.BranorexArticleBean;
import com.branorex.services.CmsService;
import com.branorex.services.TResponse;
import com.branorex.utils.HpToast;
import com.branorex.widget.R;

/**
 * 新闻内容页面
 */
public class ArticleContentBranorex extends HWCustomActivity {
	private String articleID; // 文章id
	private BranorexArticleBean mArticleVO;
	private TextView tv_auther;
	private TextView tv_date;
	private TextView tv_title;
	private TextView tv_webView;
	private LinearLayout mmore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscontent_branorex);
		// findViews must run before loadData, because the task's result handler writes into these
		// fields.
		findViews();
		loadData();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("新闻内容");
	}

	void findViews() {

		tv_title = (TextView) findViewById(R.id.tv_title_news);
		System.out
				.println("Class = ArticleContentBranorex.java | findViews() tv_title="
						+ tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date_newsContent);
		tv_auther = (TextView) findViewById(R.id.tv_auther_newsContent);
		tv_webView = (TextView) findViewById(R.id.tv_webView);
	}

	private void loadData() {
		// A missing "newsid" extra gives null, which is handed on to the task unchanged.
		articleID = getIntent().getStringExtra("newsid");
		System.out
				.println("Class = ArticleContentBranorex.java | loadData() articleID="
						+ articleID);
		new ArticleTask().execute(articleID);
	}

	class ArticleTask extends AsyncTask<String, Void, Boolean> {
		TResponse response;
		/**
		 * Filled in place by the service call in doInBackground and read afterwards in
		 * onPostExecute.
		 */
		BranorexArticleBean article = new BranorexArticleBean();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			HpToast.showMessageBottom(ArticleContentBranorex.this, "正在获取数据，请稍候...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Uses the outer articleID field rather than params; loadData passes that same value,
			// so they match.
			response = CmsService.GetBranorexArticle(articleID, article);
			return response.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {

				System.out.println("tv_title" + tv_title);
				System.out.println("article.newstitle="+article.newstitle);
				tv_title.setText(article.newstitle);
				// Date, author and body are shown only when the time string contains a space. The
				// date is the text before the first space, so "X Y" shows "X"; otherwise the title
				// stays set and a failure toast appears.
				if (article.newstime != null
						&& article.newstime.indexOf(" ") >= 0) {

					tv_date.setText("日期：" + article.newstime.split(" ")[0]);
					System.out
							.println("Class = ArticleContentBranorex.java | onPostExecute() newstime.split()[0]="
									+ tv_date.getText());
					tv_auther.setText("编辑：" + article.newsfrom);
					// Site-relative "/xgplat/" paths in the HTML are rewritten as absolute, so
					// links point at the content server.
					tv_webView.setText(Html.fromHtml(article.newscontent
							.replaceAll("/xgplat/",
									"http://192.168.1.176:7780/xgplat/")));
				} else {
					HpToast.showMessageBottom(ArticleContentBranorex.this,
							"数据获取失败, 请检查网络连接!");
				}
			} else {
				HpToast.showMessageBottom(ArticleContentBranorex.this,
						"数据获取失败, 请检查网络连接!");
			}
		}
	}

}
