/*
 * Turns a lottery number string into a row of ball views inside a LinearLayout. DrawBall and
 * DrawBigBall clear the layout, fetch per-section colors from LotteryManager, split the string
 * into sections and numbers, and add one TextView per number, built by getBall or getBigBall. The
 * section index picks the color, so the array from SectionBallColor is read by section position.
 */
package com.branorex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorex.lottery.LotteryManager;
import com.branorex.lottery.links.ResourceLinks;

public class BallHelper {
	/**
	 * Builds a bold, centered label with white text; a color equal to Color.RED selects the Red
	 * background resource, and any other value selects Blue.
	 */
	public static TextView getBall(Context c,String no,int color)
	{
		TextView tv = new TextView(c);
		tv.setText(no);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv.setGravity(Gravity.CENTER);
		tv.setHeight(20);
		tv.setTextColor(0xFFFFFFFF);
		int res = color == Color.RED?ResourceLinks.Diagram.Red:ResourceLinks.Diagram.Blue;
		tv.setBackgroundResource(res);
		return tv;
	}
	public static void DrawBall(Context c,LinearLayout ll,int Lotteryid,String no)
	{
		ll.removeAllViewsInLayout();
		int[] colors = LotteryManager.getInstance().getLottery(Lotteryid).SectionBallColor();
		int cLen = colors.length;
		// For 东方6j1, both '|' and ',' split, so every number is its own section with its own
		// color: "01,02|03" gives colors[0], colors[1], colors[2]. For other ids, "01,02|03" gives
		// "01" and "02" colors[0] and "03" colors[1].
		String[] sects = (Lotteryid==LotteryManager.东方6j1) ? no.split("\\||,") : no.split("\\|");
		for (int j=0;j<sects.length;j++)
		{
			String[] sectno = sects[j].split("\\,");
			for(int i=0;i<sectno.length;i++)
			{
				// When there are more sections than colors, the whole row is cleared and nothing
				// is shown, so the layout never keeps a partial row.
				if (j>=cLen) 
				{
					ll.removeAllViewsInLayout();
					return;
				}
				TextView tvBall = getBall(c,sectno[i],colors[j]);
				ll.addView(tvBall);
			}
		}
	}
	/**
	 * Builds the same view as getBall.
	 */
	public static TextView getBigBall(Context c,String no,int color)
	{
		TextView tv = new TextView(c);
		tv.setText(no);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv.setGravity(Gravity.CENTER);
		tv.setHeight(20);
		tv.setTextColor(0xFFFFFFFF);
		int res = color == Color.RED?ResourceLinks.Diagram.Red:ResourceLinks.Diagram.Blue;
		tv.setBackgroundResource(res);
		return tv;
	}
	public static void DrawBigBall(Context c,LinearLayout ll,int Lotteryid,String no)
	{
		ll.removeAllViewsInLayout();
		int[] colors = LotteryManager.getInstance().getLottery(Lotteryid).SectionBallColor();
		// Splits only on '|' for every lottery id; section j takes colors[j].
		String[] sects = no.split("\\|");
		for (int j=0;j<sects.length;j++)
		{
			String[] sectno = sects[j].split("\\,");
			for(int i=0;i<sectno.length;i++)
			{
				TextView tvBall = getBigBall(c,sectno[i],colors[j]);
				ll.addView(tvBall);
			}
		}
	}
}
