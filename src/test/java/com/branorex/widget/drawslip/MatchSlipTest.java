/*
 * Checks the match slip for lottery 1500: its three play modes, the full match list, starring a
 * match, choosing options for it, and the button that toggles between all matches and the starred
 * ones only. The slip's private bet holder is read by reflection to confirm which options were
 * recorded.
 */
package com.branorex.widget.drawslip;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.lottery.FBBetSlip;
import com.branorex.lottery.widget.DrawSectionOptions;
import com.branorex.widget.R;
import com.branorex.widget.lottery.HWCustomLotteryListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Native graphics: the option cells are nine-patches, which only real decoding reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchSlipTest extends ServedTest {
	@Test
	public void matchesAreStarredGivenOptionsAndShownAlone() {
		HWCustomBetMatchSlip slip = App.launch(HWCustomBetMatchSlip.class,
				new Intent(RuntimeEnvironment.getApplication(), HWCustomBetMatchSlip.class)
						.putExtras(HWCustomLotteryListView.BuildBundle(1500, "26001")));
		assertEquals("胜平负\n总进球数\n半全胜平负\n", App.texts(slip.findViewById(R.id.HWModeGroup)));
		ListView list = (ListView) slip.findViewById(android.R.id.list);
		assertEquals(90, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// With no match starred, the filter button refuses and tells the user to star one.
		App.click(slip, R.id.btn_select);
		assertEquals("没有选择赛程啊，按赛事编号前边的五角星试试。", App.toast());

		// Skipping the header rows and adding one picks the second match row.
		View second = list.getChildAt(list.getHeaderViewsCount() + 1);
		// Tapping the number cell stars the match, and the button then counts the starred matches.
		App.click(second.findViewById(R.id.tv_NO));
		assertEquals("选择1场", App.text(slip, R.id.btn_select));
		App.tapBall((DrawSectionOptions) second.findViewById(R.id.draw_Options), 0);
		App.tapBall((DrawSectionOptions) second.findViewById(R.id.draw_Options), 2);
		// Reading mSlip by reflection shows that the two tapped options were recorded as the codes
		// 3 and 0.
		FBBetSlip bets = ReflectionHelpers.getField(slip, "mSlip");
		assertEquals(Arrays.asList("3", "0"), bets.getSectionNO(2));

		// Pressing again shows only the starred match with its chosen options kept. A third press
		// returns to all matches and brings back the count label.
		App.click(slip, R.id.btn_select);
		assertEquals("全部赛程", App.text(slip, R.id.btn_select));
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
		assertEquals(Arrays.asList("3", "0"), ((DrawSectionOptions) list.getChildAt(list.getHeaderViewsCount())
				.findViewById(R.id.draw_Options)).Data);
		App.click(slip, R.id.btn_select);
		assertEquals("选择1场", App.text(slip, R.id.btn_select));
	}
}
