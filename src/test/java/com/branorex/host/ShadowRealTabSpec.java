package com.branorex.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow so the real TabSpec code runs. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
