/*
 * Checks small helpers that shape wire data and display: JSON fragment quoting, the hyphenated MD5
 * form, the time helpers, numeral conversion and toast placement. Each assertion pins an exact
 * output, so a change of format shows up here.
 */
package com.branorex.services;

import android.text.format.Time;
import android.view.Gravity;
import android.widget.Toast;

import com.branorex.utils.Common;
import com.branorex.utils.HpToast;
import com.branorex.utils.utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WireTest {

	@Test
	public void valuesHashesAndTimesKeepTheirForm() throws Exception {
		String value = "a \"quoted\" \\ 号";
		// Wrapping the fragment in braces and parsing it proves that quotes, backslashes and
		// non-ASCII text survive the escaping.
		assertEquals(value, new JSONObject("{" + JsonUtils.cxmGetRoJsonStr(value, "@v") + "}").getString("@v"));
		// Hash bytes appear as lowercase hex pairs, each followed by a hyphen, the last one
		// included.
		assertEquals("90-01-50-98-3c-d2-4f-b0-d6-96-3f-7d-28-e1-7f-72-", JsonUtils.MD5Hash("abc"));

		Time beijing = JsonUtils.NewGMTTime();
		// Only checks that the result lies within a minute of the current time, not which zone it
		// is in.
		assertTrue(Math.abs(beijing.toMillis(false) - System.currentTimeMillis()) < 60000);
		Time parsed = utils.strToTime("2012-06-22 23:59:59");
		assertEquals(2012, parsed.year);
		assertEquals(59, parsed.second);
		// Each digit maps to its own character, with no place words between them.
		assertEquals("一二三", Common.numToCHS(123));

		Activity first = Robolectric.setupActivity(Activity.class);
		HpToast.showMessageBottom(first, "a");
		HpToast.showMessageTop(first, "b");
		Toast shown = ShadowToast.getLatestToast();
		// The later toast is the one returned, and showMessageTop places it at the top.
		assertEquals(Gravity.TOP, shown.getGravity());
	}
}
