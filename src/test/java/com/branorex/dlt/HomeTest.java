/*
 * Tests the lottery app's home tab against the test server, whose JSON data each test may change
 * before launching. Each test launches SSQTabHost through App, takes the activity in the current
 * tab and reads its texts by view id. Clicks are checked by the next intent the app started, or by
 * the tab the host switches to. Behaviour without a network is checked by stopping the server and
 * launching again, which leaves the home screen showing the last issue and makes the article
 * screen show a failure toast.
 */
package com.branorex.dlt;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branorex.activity.ArticleContentBranorex;
import com.branorex.activity.HWAbout;
import com.branorex.activity.HWCaipiao;
import com.branorex.activity.HWProducts;
import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.widget.lottery.HWPrizeDetail;
import com.branorex.widget.lottery.HWPrizeDiagram2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServedTest {
	/**
	 * Launches the tab host, which runs its setup and waits for background tasks, then casts the
	 * activity in the current tab; the first tab must be the home screen.
	 */
	private SSQHome home() {
		return (SSQHome) App.tab(App.launch(SSQTabHost.class));
	}

	/**
	 * Joins the text of every child, each of which must be a TextView, with single spaces, so
	 * children "01" and "02" give "01 02"; an empty layout gives "".
	 */
	static String balls(LinearLayout layout) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++)
			sb.append(i == 0 ? "" : " ").append(((TextView) layout.getChildAt(i)).getText());
		return sb.toString();
	}

	@Test
	public void homeShowsTheLatestDrawAndKeepsItForOfflineUse() throws Exception {
		// The first entry of the server's "draws" array is the draw the home screen is expected to
		// show.
		JSONObject latest = server.data().getJSONArray("draws").getJSONObject(0);
		SSQHome home = home();
		assertEquals("第" + latest.getString("Issue") + "期", App.text(home, R.id.tv_IssueKey));
		assertEquals("开奖时间：2026-12-07", App.text(home, R.id.tv_EndAwardTime));
		// %,d groups thousands with the default locale's separator, so 123456789 becomes
		// 123,456,789 under an English locale.
		assertEquals(String.format("本期销量：%,d", latest.getLong("Sales")), App.text(home, R.id.tv_SalesAmount));
		assertEquals(String.format("奖池滚存：%,d", latest.getLong("NextPool")), App.text(home, R.id.tv_NextBonus));
		// Both separators, the commas and the bar between areas, become spaces, so "01,02|03"
		// becomes "01 02 03", the same form balls() builds.
		assertEquals(latest.getString("PrizeNum").replaceAll("[,|]", " "),
				balls((LinearLayout) home.findViewById(R.id.ll_PrizeBalls)));

		// With the server stopped, the second launch cannot fetch anything, yet the same issue
		// must still be shown.
		server.stop();
		home = home();
		assertEquals("第" + latest.getString("Issue") + "期", App.text(home, R.id.tv_IssueKey));
	}

	@Test
	public void headlineOpensTheNewestNotice() {
		SSQHome home = home();
		assertEquals("大乐透第26141期开奖公告", App.text(home, R.id.hwzj_title_part1_text_gonggao));
		App.click(home, R.id.hwzj_title_part1_text_gonggao);
		// follow asserts that the next started intent names this class, then launches it with that
		// intent.
		ArticleContentBranorex article = App.follow(ArticleContentBranorex.class);
		assertEquals("大乐透第26141期开奖公告", App.text(article, R.id.tv_title_news));
		assertEquals("日期：2026-12-09", App.text(article, R.id.tv_date_newsContent));
		assertEquals("编辑：号外彩票", App.text(article, R.id.tv_auther_newsContent));
		assertTrue(App.text(article, R.id.tv_webView).contains("大乐透第26141期开奖结果已经公布。"));

		server.stop();
		// Relaunching with the same intent while the server is down must end in the failure toast
		// rather than the article.
		App.launch(ArticleContentBranorex.class, article.getIntent());
		assertEquals("数据获取失败, 请检查网络连接!", App.toast());
	}

	@Test
	public void withoutANoticeTheHeadlineWelcomesAndOpensNothing() throws Exception {
		// Replacing "notices" with an empty array before launch leaves the headline without a
		// notice.
		server.data().put("notices", new JSONArray());
		SSQHome home = home();
		assertEquals("欢迎来到号外彩票！", App.text(home, R.id.hwzj_title_part1_text_gonggao));
		App.click(home, R.id.hwzj_title_part1_text_gonggao);
		// A null next started activity means the click on the welcome headline started nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void gridAndTitleOpenWhatTheyName() {
		// The host is kept so the current tab can be read after the grid clicks that switch tabs.
		SSQTabHost host = App.launch(SSQTabHost.class);
		SSQHome home = (SSQHome) App.tab(host);
		GridView grid = (GridView) home.findViewById(R.id.gv_menu);

		// Positions 0, 3, 4 and 5 start activities; positions 1 and 2 switch tabs instead. The
		// view argument may be null because only position and id are passed on.
		grid.performItemClick(null, 0, 0);
		Intent detail = App.started(HWPrizeDetail.class);
		// getIntExtra's default of 0 makes a missing extra fail against 200.
		assertEquals(200, detail.getIntExtra("lotteryid", 0));
		assertEquals("26141", detail.getStringExtra("issuekey"));
		grid.performItemClick(null, 3, 3);
		assertEquals("26141", App.started(HWPrizeDiagram2.class).getStringExtra("issuekey"));
		grid.performItemClick(null, 4, 4);
		App.started(HWCaipiao.class);
		grid.performItemClick(null, 5, 5);
		App.started(HWProducts.class);
		App.click(home, R.id.actionbar_home_btn);
		App.started(HWAbout.class);
		App.click(home, R.id.actionbar_title);
		App.started(HWAbout.class);

		// The order is crossed: grid position 1 selects tab 2 and position 2 selects tab 1.
		grid.performItemClick(null, 1, 1);
		assertEquals(2, App.tabHost(host).getCurrentTab());
		grid.performItemClick(null, 2, 2);
		assertEquals(1, App.tabHost(host).getCurrentTab());
	}

	@Test
	public void betNowAndSeriesProductsOpenTheirDownloads() {
		HWCaipiao caipiao = App.launch(HWCaipiao.class);
		assertEquals(caipiao.getString(R.string.ljtz_info), App.text(caipiao, R.id.ljtz_info));
		App.click(caipiao, R.id.btn_download);
		// The activity's own shadow records the view intent that the download button sends.
		Intent download = shadowOf(caipiao).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://www.downloads.example/apk/lottery.apk", download.getDataString());

		HWProducts products = App.launch(HWProducts.class);
		ListView list = (ListView) products.findViewById(R.id.products_listview);
		assertEquals(7, list.getAdapter().getCount());
		// A child count of 7 means every row of the adapter was laid out, so getChildAt(6) is the
		// last product.
		assertEquals(7, list.getChildCount());
		assertEquals("号外彩票", App.texts(list.getChildAt(6)).trim());
		list.performItemClick(null, 2, 2);
		assertEquals("https://apps.example/m/apk/hwdlt.apk", shadowOf(products).getNextStartedActivity().getDataString());
	}
}
