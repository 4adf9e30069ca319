/*
 * Tests SSQTabHost's bottom radio bar and its back key. Five labelled buttons drive a five-tab
 * host, and App.tab reads the activity that ShadowTabActivityManager started in the current tab.
 * Back on another tab returns to tab 0 and checks its button; back on tab 0 asks for confirmation
 * and stays on tab 0.
 */
package com.branorex.dlt;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.news.activity.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServedTest {
	@Test
	public void tabHostHoldsFiveTabsAndBackLeadsHomeThenAsksToLeave() {
		SSQTabHost host = App.launch(SSQTabHost.class);
		// App.launch waits for background tasks, so by now the draw fetch is done and the splash
		// view has been removed.
		assertNull("the splash is gone once the draw is fetched", host.findViewById(R.id.sflipper));
		RadioGroup buttons = (RadioGroup) host.findViewById(R.id.HWBottomRadioGroup);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < buttons.getChildCount(); i++)
			labels.append(((RadioButton) buttons.getChildAt(i)).getText()).append(' ');
		assertEquals("首页 推荐 资讯 收藏 更多 ", labels.toString());
		assertEquals(5, App.tabHost(host).getTabWidget().getTabCount());
		assertTrue(App.tab(host) instanceof SSQHome);
		// The tab's parent is the host because the tab manager shadow sets it when building each
		// tab.
		assertSame(host, App.tab(host).getParent());

		App.click(buttons.getChildAt(2));
		assertEquals(2, App.tabHost(host).getCurrentTab());
		assertTrue(App.tab(host) instanceof NewsActivity);

		// Only the ACTION_UP event is dispatched, and that alone must switch the tab.
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(0, App.tabHost(host).getCurrentTab());
		assertTrue(((RadioButton) buttons.getChildAt(0)).isChecked());

		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The exit prompt is read from the latest dialog Robolectric recorded.
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("一定要离开吗？", shadowOf(exit).getMessage().toString());
		assertEquals(0, App.tabHost(host).getCurrentTab());
	}
}
