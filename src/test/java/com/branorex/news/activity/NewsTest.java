/*
 * Drives the news screens under Robolectric against the test server that ServedTest provides. It
 * covers the recommend, news and favourites tabs of the tab host, the article page and the older
 * favourites list. Each test launches a screen, clicks views, and compares the titles its list
 * adapter builds, or the latest toast, with fixed text from the served data. Several tests stop
 * the server partway through, so later steps check the offline or failure path. Favourites saved
 * on the article page are read back on the favourites tab.
 */
package com.branorex.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branorex.dlt.SSQTabHost;
import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.news.R;
import com.branorex.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ServedTest {
	/** Opens the launcher and switches to the tab of the given bottom button. */
	static android.app.Activity tab(SSQTabHost host, int index) {
		// The bottom radio group's children are the tab buttons in order: the tests below cast
		// index 1 to the recommend screen, 2 to news and 3 to favourites.
		App.click(((RadioGroup) host.findViewById(R.id.HWBottomRadioGroup)).getChildAt(index));
		return App.tab(host);
	}

	/** The titles a list shows, top to bottom, one per line. */
	static String titles(ListView list, int titleId) {
		// Asks the adapter to build each row afresh instead of reading on-screen children, so rows
		// scrolled out of view still count. Footer rows are subtracted from the count: with twelve
		// items and one footer, positions 0 to 11 are read.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(titleId)).getText()).append('\n');
		return sb.toString();
	}

	/**
	 * Starts the article page straight from an intent carrying the id under "articleID", the same
	 * extra the recommend tab puts on the intent it starts.
	 */
	private static ArticleContentTV2 article(String id) {
		return App.launch(ArticleContentTV2.class,
				new Intent(RuntimeEnvironment.getApplication(), ArticleContentTV2.class).putExtra("articleID", id));
	}

	/**
	 * The tests use index 0, which saves on the article page, refreshes on the local article page
	 * and deletes on the favourites screens.
	 */
	private static View action(android.app.Activity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.actionbar_actions)).getChildAt(index);
	}

	@Test
	public void recommendTabListsItsTwoCategoriesAndOpensAnArticle() {
		// Switching to the recommend tab loads its list from the server, which reports success by
		// toast.
		RecommendActivity recommend = (RecommendActivity) tab(App.launch(SSQTabHost.class), 1);
		assertEquals("数据加载成功", App.toast());
		ListView list = (ListView) recommend.findViewById(android.R.id.list);
		assertEquals("号外推荐", App.text(recommend, R.id.actionbar_title));
		assertEquals("大乐透第26142期号码分析\n后区冷热号走势回顾\n", titles(list, R.id.tv_lotteryinfo_item_title));
		// Choosing the second category replaces the list contents rather than appending to them.
		App.click(recommend, R.id.tv_topbar2);
		assertEquals("媒体：大乐透奖池持续攀升\n", titles(list, R.id.tv_lotteryinfo_item_title));
		// Clicking the first visible row starts the article page with that row's id.
		App.click(list.getChildAt(0));
		assertEquals("918", App.started(ArticleContentTV2.class).getStringExtra("articleID"));
	}

	@Test
	public void newsTabListsEachArticleOnceAPageAtATime() {
		SSQTabHost host = App.launch(SSQTabHost.class);
		NewsActivity news = (NewsActivity) tab(host, 2);
		ListView list = (ListView) news.findViewById(android.R.id.list);
		// The first page holds ten items, newest issue first.
		String firstPage = titles(list, R.id.tv_lotteryinfo_item_title);
		assertEquals(10, firstPage.split("\n").length);
		assertTrue(firstPage.startsWith("大乐透第26141期销售公告\n大乐透第26140期销售公告\n"));
		// Loading more appends the remaining two, making twelve, and the footer is then removed
		// because nothing is left.
		App.click(news, R.id.tv_loadmore);
		String all = titles(list, R.id.tv_lotteryinfo_item_title);
		assertEquals(12, all.split("\n").length);
		assertTrue(all.endsWith("大乐透第26131期销售公告\n大乐透第26130期销售公告\n"));
		assertEquals(0, list.getFooterViewsCount());

		App.click(news, R.id.tv_topbar2);
		assertEquals("追加投注再获大奖\n彩民守号三年喜中大乐透二等奖\n", titles(list, R.id.tv_lotteryinfo_item_title));
		App.click(news, R.id.tv_topbar3);
		assertEquals("年末彩市销量稳步增长\n", titles(list, R.id.tv_lotteryinfo_item_title));
		// Changing the static lottery id and switching away and back makes the news tab reload.
		// The finally block restores the app's default id even if a switch throws, so other tests
		// are not affected.
		NewsActivity.mLotteryID = 100;
		try {
			tab(host, 0);
			tab(host, 2);
		} finally {
			NewsActivity.mLotteryID = Common.AppLotteryID;
		}
		// After the reload the list is back to the first page of the first category, and the first
		// top button is checked again.
		assertEquals(firstPage, titles(list, R.id.tv_lotteryinfo_item_title));
		assertTrue(((RadioButton) news.findViewById(R.id.tv_topbar1)).isChecked());

		// With the server stopped, reselecting a category fails and the screen says so by toast.
		server.stop();
		App.click(news, R.id.tv_topbar1);
		assertEquals("数据加载失败", App.toast());
	}

	@Test
	public void articleIsSavedOnceAndReadOfflineFromTheFavouritesTab() {
		ArticleContentTV2 article = article("915");
		assertEquals("年末彩市销量稳步增长", App.text(article, R.id.tv_title_news));
		assertEquals("日期：2026-12-08", App.text(article, R.id.tv_date_newsContent));
		assertEquals("编辑：号外观察", App.text(article, R.id.tv_auther_newsContent));
		assertTrue(App.text(article, R.id.tv_webView).startsWith("年末彩市销量稳步增长。"));
		// The first save succeeds and saving the same article again is refused, so a favourite is
		// stored at most once.
		App.click(action(article, 0));
		assertEquals("收藏成功，返回主页即可查看！", App.toast());
		App.click(action(article, 0));
		assertEquals("本文章已保存过！", App.toast());

		// The server is stopped before favourites open, so the list and the saved article below
		// come only from local storage.
		server.stop();
		StoreListActivity store = (StoreListActivity) tab(App.launch(SSQTabHost.class), 3);
		ListView list = (ListView) store.findViewById(android.R.id.list);
		assertEquals("年末彩市销量稳步增长\n", titles(list, R.id.tv_title_store));
		// Clicking the title in a favourites row opens the local article screen, whose refresh
		// action only reports that the copy is local.
		App.click(list.getChildAt(0).findViewById(R.id.tv_title_store));
		ArticleContentTV saved = App.follow(ArticleContentTV.class);
		assertEquals("年末彩市销量稳步增长", App.text(saved, R.id.tv_title_news));
		assertEquals("日期：2026-12-08", App.text(saved, R.id.tv_date_newsContent));
		assertTrue(App.text(saved, R.id.tv_webView).startsWith("年末彩市销量稳步增长。"));
		App.click(action(saved, 0));
		assertEquals("本地缓存，无需刷新...", App.toast());
	}

	@Test
	public void anArticleThatDidNotLoadCannotBeSaved() {
		// With no server the article cannot load, and the save action then refuses instead of
		// storing an empty article.
		server.stop();
		ArticleContentTV2 article = article("915");
		assertEquals("数据加载失败，请重试！", App.toast());
		App.click(action(article, 0));
		assertEquals("收藏失败！", App.toast());
	}

	@Test
	public void favouritesDeleteTheTickedArticlesAfterConfirming() {
		// Each article is opened and saved in turn, giving the favourites tab two entries.
		for (String id : new String[] { "913", "914" })
			App.click(action(article(id), 0));
		StoreListActivity store = (StoreListActivity) tab(App.launch(SSQTabHost.class), 3);
		ListView list = (ListView) store.findViewById(android.R.id.list);
		assertEquals("追加投注再获大奖\n彩民守号三年喜中大乐透二等奖\n", titles(list, R.id.tv_title_store));

		// Delete with nothing ticked is refused before any dialog appears.
		App.click(action(store, 0));
		assertEquals("没有选中文章，请选中后再删除！", App.toast());

		((CheckBox) list.getChildAt(1).findViewById(R.id.cb_store)).setChecked(true);
		// With the second row ticked, delete asks for confirmation and names the number of ticked
		// rows, here 1.
		App.click(action(store, 0));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要删除1条被选中的文章吗？", shadowOf(confirm).getMessage().toString());
		// Confirming removes only the ticked row, and the list is looked up again from the
		// activity before it is read.
		App.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("1条记录删除成功!", App.toast());
		assertEquals("追加投注再获大奖\n", titles((ListView) store.findViewById(android.R.id.list), R.id.tv_title_store));

		// Lets pending work run before the remaining row is looked up and ticked.
		App.settle();
		((CheckBox) ((ListView) store.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.cb_store))
				.setChecked(true);
		App.click(action(store, 0));
		App.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Deleting the last favourite leaves the empty-list text where the rows were.
		assertEquals("还有没收藏记录，快去浏览文章然后收藏吧~~", App.text(store, android.R.id.text1));
	}

	@Test
	public void olderFavouritesListDeletesTheCheckedArticles() {
		for (String id : new String[] { "913", "914" })
			App.click(action(article(id), 0));
		// The older favourites screen is a list activity with plain text rows, and it ticks
		// through the list's checked state rather than row check boxes.
		StoreList store = App.launch(StoreList.class);
		ListView list = store.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("追加投注再获大奖", ((TextView) list.getChildAt(0)).getText());
		App.click(action(store, 0));
		assertEquals("没有选中文章，请选中后再删除！", App.toast());

		// Marks position 0, the first article, for deletion.
		list.setItemChecked(0, true);
		App.click(action(store, 0));
		App.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("1条记录删除成功!", App.toast());
		// Only the second article is left after the delete.
		assertEquals(1, store.getListView().getAdapter().getCount());
		assertEquals("彩民守号三年喜中大乐透二等奖", ((TextView) store.getListView().getChildAt(0)).getText());
	}
}
