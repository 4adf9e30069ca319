package com.branorex.host;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android makes a toast with no text yet (its text is set afterwards); Robolectric's toast
 * shadow cannot, so a missing text starts out empty.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// A null text becomes "", so makeText with no text still returns a toast and setText can
		// fill it afterwards.
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
