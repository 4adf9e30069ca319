/*
 * Checks the draw screens for lottery 200 against the served draws array: the prize detail, the
 * paged history, and the trend chart with its number picker. Expected values come from the same
 * JSON the server answers with. Some tests edit that JSON in place and refresh, proving the
 * screens fetch again instead of reusing earlier data. The last test saves picked numbers and
 * reads them back through the database service.
 */
package com.branorex.widget.lottery;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.lottery.widget.DrawBubbleDiagram;
import com.branorex.lottery.widget.DrawSectionBalls;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.BetInfo;
import com.branorex.widget.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrizeTest extends ServedTest {
	/**
	 * The served array, newest issue first. Editing it changes what the server returns on the next
	 * request.
	 */
	private JSONArray draws;

	@Before
	public void read() throws Exception {
		draws = server.data().getJSONArray("draws");
	}

	/**
	 * Opens a draw screen for lottery 200 at the given issue through the list view's bundle
	 * builder.
	 */
	private static <T extends android.app.Activity> T open(Class<T> type, String issue) {
		return App.launch(type, new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtras(HWCustomLotteryListView.BuildBundle(200, issue)));
	}

	/**
	 * Joins the ball texts with single spaces, so it matches the prize number once the detail test
	 * turns commas and the bar into spaces.
	 */
	private static String balls(LinearLayout layout) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++)
			sb.append(i == 0 ? "" : " ").append(((TextView) layout.getChildAt(i)).getText());
		return sb.toString();
	}

	/**
	 * Reads the first three cells of a prize table row as name|count|money.
	 */
	private static String row(TableRow row) {
		return ((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(1)).getText() + "|"
				+ ((TextView) row.getChildAt(2)).getText();
	}

	@Test
	public void detailShowsTheIssueAndItsPrizeTableWithTheBasePrize() throws Exception {
		// Index 1 is issue 26140, the second newest draw.
		JSONObject draw = draws.getJSONObject(1);
		HWPrizeDetail detail = open(HWPrizeDetail.class, draw.getString("Issue"));
		assertEquals("大乐透开奖详情", App.text(detail, R.id.actionbar_title));
		assertEquals("第26140期", App.text(detail, R.id.summary_issue_item2));
		assertEquals("2026年12月05日", App.text(detail, R.id.summary_date_item2));
		assertEquals(draw.getString("PrizeNum").replaceAll("[,|]", " "),
				balls((LinearLayout) detail.findViewById(R.id.summary_number_item2)));
		String facts = App.texts(detail.findViewById(R.id.detail_up));
		// Large numbers are shown with grouping separators, which %,d reproduces: 1234567 becomes
		// 1,234,567.
		assertEquals("兑奖截止日期\n2027年02月03日\n本期销量\n" + String.format("%,d", draw.getLong("Sales")) + "\n奖池滚存\n"
				+ String.format("%,d", draw.getLong("NextPool")) + "\n", facts);
		TableLayout table = (TableLayout) detail.findViewById(R.id.detail_down);
		JSONArray levels = draw.getJSONArray("levList");
		// Two heading rows come before one row per prize level.
		assertEquals(2 + levels.length(), table.getChildCount());
		for (int i = 0; i < levels.length(); i++) {
			JSONObject level = levels.getJSONObject(i);
			assertEquals(level.getString("Name") + "|" + String.format("%,d", level.getInt("WinCount")) + "|"
					+ String.format("%,d", level.getLong("Money")), row((TableRow) table.getChildAt(2 + i)));
		}

		// After the first level's winner count is changed and the screen refreshed, the table
		// shows the new count without gaining rows, so refresh replaces the rows instead of
		// appending.
		levels.getJSONObject(0).put("WinCount", 9);
		App.click(((ViewGroup) detail.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals(2 + levels.length(), table.getChildCount());
		assertTrue(row((TableRow) table.getChildAt(2)), row((TableRow) table.getChildAt(2)).startsWith("一等奖|9|"));

		// The more button opens the history at this issue.
		App.click(detail, R.id.btn_More);
		Intent more = App.started(HWPrizeHistory.class);
		assertEquals("26140", more.getStringExtra("issuekey"));
	}

	/** The issue keys the history list shows, top to bottom. */
	private static String shown(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_issuekey)).getText())
					.append(' ');
		return sb.toString();
	}

	@Test
	public void historyPagesThroughTheDrawsWithoutGapsAndOpensADetail() throws Exception {
		HWPrizeHistory history = open(HWPrizeHistory.class, "26141");
		ListView list = (ListView) history.findViewById(android.R.id.list);
		assertEquals("第26141期", App.text(history, R.id.summary_issue_item2));
		// A page holds five issues, newest first.
		assertEquals("26141 26140 26139 26138 26137 ", shown(list));

		// Two more loads reach every draw in the array, in the same order, with no repeats or
		// gaps.
		App.click(history, R.id.tv_loadmore);
		App.click(history, R.id.tv_loadmore);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < draws.length(); i++)
			all.append(draws.getJSONObject(i).getString("Issue")).append(' ');
		assertEquals(all.toString(), shown(list));

		// Position 1 is 26140, and clicking it opens that issue's detail.
		App.click(list.getAdapter().getView(1, null, list));
		assertEquals("26140", App.started(HWPrizeDetail.class).getStringExtra("issuekey"));
		// Refresh goes back to the first page only.
		App.click(((ViewGroup) history.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals("26141 26140 26139 26138 26137 ", shown(list));

		server.stop();
		// With the server stopped, refresh fails with a toast.
		App.click(((ViewGroup) history.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals("数据加载失败!", App.toast());
	}

	@Test
	public void trendChartDrawsEachBandAndItsPickerSavesTheNumbers() throws Exception {
		HWPrizeDiagram2 chart = open(HWPrizeDiagram2.class, "26141");
		assertEquals("大乐透号码走势图", App.text(chart, R.id.actionbar_title));
		assertEquals("一区\n二区\n三区\n后区\n", App.texts(chart.findViewById(R.id.HWModeGroup)));
		ListView rows = (ListView) chart.findViewById(android.R.id.list);
		// There is one chart row per draw below the header rows.
		assertEquals(draws.length(), rows.getAdapter().getCount() - rows.getHeaderViewsCount());
		JSONObject oldest = draws.getJSONObject(draws.length() - 1);
		// The first data row holds the oldest draw, so the chart lists draws oldest first.
		ViewGroup first = (ViewGroup) rows.getChildAt(rows.getHeaderViewsCount());
		assertEquals("130", ((TextView) first.findViewById(R.id.tv_issuekey)).getText());
		String[] sections = oldest.getString("PrizeNum").split("\\|");
		DrawBubbleDiagram bubbles = (DrawBubbleDiagram) first.findViewById(R.id.dbd_balls);
		assertEquals(Arrays.asList(sections[0].split(",")), Arrays.asList(bubbles.mBalls));
		// Measured at exactly 320 by 30, the bubble row keeps the height it was given.
		bubbles.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
		assertEquals(30, bubbles.getMeasuredHeight());

		// Button 4 switches the chart to the back section.
		App.click(chart, R.id.HWGroupButton4);
		first = (ViewGroup) rows.getChildAt(rows.getHeaderViewsCount());
		assertEquals(Arrays.asList(sections[1].split(",")),
				Arrays.asList(((DrawBubbleDiagram) first.findViewById(R.id.dbd_balls)).mBalls));

		// Changing the oldest draw's back numbers in the served data and refreshing shows the new
		// numbers, which confirms the chart fetches again.
		oldest.put("PrizeNum", sections[0] + "|03,09");
		App.click(rows.getChildAt(0));
		App.click(((ViewGroup) chart.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals(draws.length(), rows.getAdapter().getCount() - rows.getHeaderViewsCount());
		first = (ViewGroup) rows.getChildAt(rows.getHeaderViewsCount());
		assertEquals(Arrays.asList("03", "09"), Arrays.asList(((DrawBubbleDiagram) first.findViewById(R.id.dbd_balls)).mBalls));

		App.click(chart, R.id.btn_bet);
		ListView picker = (ListView) chart.findViewById(R.id.bet_list);
		DrawSectionBalls front = (DrawSectionBalls) picker.getChildAt(0).findViewById(R.id.db_section);
		// Five front balls alone are not enough to save, and the screen asks for a pick.
		for (int i = 0; i < 5; i++)
			App.tapBall(front, i);
		App.click(chart, R.id.btn_prizehistory);
		assertEquals("忘记选号了，快试试手气吧 ^o^！", App.toast());

		// Scrolling the picker to its second section brings the back balls into the last visible
		// child.
		picker.setSelection(1);
		App.settle();
		DrawSectionBalls back = (DrawSectionBalls) picker.getChildAt(picker.getChildCount() - 1).findViewById(R.id.db_section);
		// Positions start at 0 and balls at 1, so positions 10 and 11 are balls 11 and 12.
		App.tapBall(back, 10);
		App.tapBall(back, 11);
		App.click(chart, R.id.btn_prizehistory);
		assertEquals("保存成功", App.toast());
		HWDbService db = new HWDbService(chart);
		// Saved numbers read back newest first, with front and back joined by a bar and the issue
		// set to the next one, 26142.
		BetInfo saved = db.getNSList().get(0).second;
		db.closeDB();
		assertEquals("01,02,03,04,05|11,12", saved.getBetNum());
		assertEquals("26142", saved.getIssue());
	}
}
