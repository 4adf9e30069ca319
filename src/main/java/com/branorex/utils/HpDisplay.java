package com.branorex.utils;

import android.content.Context;
import android.util.TypedValue;

public class HpDisplay {
	/**
	 * Converts density-independent pixels to whole pixels for the display's density, rounded.
	 */
	public static int DipToPx(Context context, float dip) {
		// Adding 0.5 before truncating rounds: 1 dip at density 1.5 is 1.5 px, giving 2.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}
}
