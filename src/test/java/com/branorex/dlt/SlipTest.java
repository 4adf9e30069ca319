/*
 * Tests the number picker, the saved-number basket and the help pages for lottery 200. slip()
 * opens the picker from a bundle for issue 26141. Balls are tapped at their drawn positions, and
 * picked() reads a section's chosen numbers from its EditText after scrolling the row into view.
 * The checks cover the countdown, the bet count and cost, saving, random picks, clearing, and
 * deleting from the basket, then the help asset for this lottery and every entry of the help
 * index.
 */
package com.branorex.dlt;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.branorex.activity.HWLotteryHelp;
import com.branorex.activity.HWWebView;
import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.lottery.links.ResourceLinks;
import com.branorex.lottery.widget.DrawSectionBalls;
import com.branorex.news.activity.LocalCodeHistory;
import com.branorex.widget.lottery.HWCustomLotteryListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlipTest extends ServedTest {
	/**
	 * The bundle names issue 26141, while the title then shows 26142 as the issue on sale.
	 */
	private static SSQDrawSlip slip() {
		return App.launch(SSQDrawSlip.class, new Intent(RuntimeEnvironment.getApplication(), SSQDrawSlip.class)
				.putExtras(HWCustomLotteryListView.BuildBundle(200, "26141")));
	}

	/**
	 * ListView children cover only the visible rows, so the row is scrolled to and settled before
	 * it is looked up by its offset from the first visible position.
	 */
	private static String picked(ListView list, int index) {
		list.setSelection(index);
		App.settle();
		return ((EditText) list.getChildAt(index - list.getFirstVisiblePosition()).findViewById(R.id.et_section))
				.getText().toString();
	}

	@Test
	public void pickerCountsBetsSavesThePickForTheIssueOnSaleAndItsBasketDeletesIt() {
		SSQDrawSlip slip = slip();
		assertEquals("大乐透 26142期", App.text(slip, R.id.actionbar_title));
		assertEquals("停售时间:12-31 19:30", App.text(slip, R.id.tv_bet_end_time));
		// The default zone is Asia/Shanghai only while the looper runs for one second, so the
		// countdown tick computes against that zone; restoring it right away keeps later tests
		// unaffected.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		TimeZone.setDefault(zone);
		// mRemainTime is in milliseconds; 90061000 gives 1 day, then 3661000 % 86400000 / 3600000
		// = 1 hour, 1 minute and 1 second, shown as 1天01:01:01.
		long left = ReflectionHelpers.getField(slip, "mRemainTime");
		assertEquals(String.format("距离截止：%d天%02d:%02d:%02d", left / 86400000, left % 86400000 / 3600000,
				left % 3600000 / 60000, left % 60000 / 1000), App.text(slip, R.id.tv_bet_end_time));
		ListView list = (ListView) slip.findViewById(android.R.id.list);
		// Ball indices 0 to 5 pick front numbers 01 to 06.
		for (int i = 0; i < 6; i++)
			App.tapBall(App.section(list, 0), i);
		// Tapping the same ball twice turns it back off, leaving the six front numbers shown
		// below.
		App.tapBall(App.section(list, 0), 34);
		App.tapBall(App.section(list, 0), 34);
		// Back indices 9 to 11 pick 10, 11 and 12.
		for (int i = 9; i < 12; i++)
			App.tapBall(App.section(list, 1), i);
		DrawSectionBalls back = App.section(list, 1);
		// The back grid is measured and laid out at an exact 200 px height so that tapBall's
		// computed point for ball 0 falls inside it; the result "10,11,12,01" shows numbers kept
		// in tap order.
		back.measure(View.MeasureSpec.makeMeasureSpec(back.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		assertEquals(200, back.getMeasuredHeight());
		back.layout(back.getLeft(), back.getTop(), back.getRight(), back.getTop() + 200);
		App.tapBall(back, 0);
		assertEquals("10,11,12,01", picked(list, 1));
		// A second tap on ball 0 removes 01 again.
		App.tapBall(App.section(list, 1), 0);
		assertEquals("01,02,03,04,05,06", picked(list, 0));
		assertEquals("10,11,12", picked(list, 1));
		// Six front numbers taken five at a time give 6 bets, and three back numbers taken two at
		// a time give 3, so 18 bets at 2 each cost 36.
		assertEquals("您已选择 18注 1倍 共1期共36元", App.text(slip, R.id.tv_bet_bottom_inf));

		// Saving empties the picker, so the second press finds nothing picked and shows the
		// reminder toast.
		App.click(slip, R.id.btn_bet);
		assertEquals("保存成功", App.toast());
		assertEquals(ResourceLinks.getWarnInfo(200), App.text(slip, R.id.tv_bet_bottom_inf));
		App.click(slip, R.id.btn_bet);
		assertEquals("忘记选号了，快试试手气吧 ^o^！", App.toast());

		// A random pick is a single bet costing 2; the first action-bar action then clears it.
		App.click(slip, R.id.ib_random);
		assertEquals("您已选择 1注 1倍 共1期共2元", App.text(slip, R.id.tv_bet_bottom_inf));
		App.click(((ViewGroup) slip.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals(ResourceLinks.getWarnInfo(200), App.text(slip, R.id.tv_bet_bottom_inf));

		// The basket shows one saved group: its heading followed by each of its numbers.
		App.click(slip, R.id.btn_historyorder);
		LocalCodeHistory basket = App.follow(LocalCodeHistory.class);
		ExpandableListView saved = (ExpandableListView) basket.findViewById(R.id.HW_ExpandableListView);
		assertEquals(1, saved.getExpandableListAdapter().getGroupCount());
		assertEquals("大乐透  26142期\n01\n02\n03\n04\n05\n06\n10\n11\n12\n", App.texts(saved));
		((CheckBox) saved.getChildAt(0).findViewById(R.id.tv_delete)).setChecked(true);
		// Ticking the first group's delete box and pressing the first action-bar action removes
		// it.
		App.click(((ViewGroup) basket.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals(0, saved.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void emptyBasketSaysSo() {
		LocalCodeHistory basket = App.launch(LocalCodeHistory.class);
		assertEquals("没有保存号码哦，赶紧来一注试试手气吧！", App.text(basket, android.R.id.text1));
	}

	@Test
	public void helpPagesOpenFromThePickerAndFromTheHelpIndex() throws Exception {
		SSQDrawSlip slip = slip();
		App.click(slip, R.id.ib_help);
		HWWebView page = App.follow(HWWebView.class);
		assertEquals("大乐透", App.text(page, R.id.actionbar_title));
		WebView web = (WebView) page.findViewById(R.id.HWWebView);
		// The picker's help button loads this lottery's help page from the app's assets.
		assertEquals("file:///android_asset/help/t_dlt.html", shadowOf(web).getLastLoadedUrl());
		InputStream asset = page.getAssets().open("help/t_dlt.html");
		// The delimiter "\A" matches only at the start of input, so next() returns the whole file.
		String html = new Scanner(asset, "UTF-8").useDelimiter("\\A").next();
		assertTrue(html, html.contains("<td>前区</td><td>01-35</td><td>5</td><td>16</td>"));

		HWLotteryHelp help = App.launch(HWLotteryHelp.class);
		ExpandableListView index = (ExpandableListView) help.findViewById(R.id.HW_ExpandableListView);
		StringBuilder entries = new StringBuilder();
		// For every child of the three groups, the child's text is collected and its private click
		// listener is called directly; opening the started page's asset throws if the file is
		// missing.
		for (int group = 0; group < 3; group++)
			for (int child = 0; child < index.getExpandableListAdapter().getChildrenCount(group); child++) {
				entries.append(App.texts(index.getExpandableListAdapter().getChildView(group, child, false, null, index)));
				((ExpandableListView.OnChildClickListener) org.robolectric.util.ReflectionHelpers.getField(index,
						"mOnChildClickListener")).onChildClick(index, null, group, child, child);
				String url = App.started(HWWebView.class).getStringExtra(HWWebView.Key_Url);
				help.getAssets().open(url.substring("file:///android_asset/".length())).close();
			}
		assertEquals("双色球\n3D\n七乐彩\n大乐透\n排列3\n排列5\n七星彩\n足彩14场\n足彩任选9\n足彩4场进球\n足彩6场半全场\n",
				entries.toString());
	}
}
