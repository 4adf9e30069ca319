package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, which no registry serves: it keeps what the app hands it
 * and sends nothing anywhere.
 */
public final class FlurryAgent {
	public static final List<String> events = new ArrayList<String>();
	public static String sessionKey;
	public static int openSessions;
	public static int pageViews;

	/**
	 * Context goes unused here, unlike Flurry's own agent.
	 */
	public static synchronized void onStartSession(Context context, String key) {
		sessionKey = key;
		openSessions++;
	}

	public static synchronized void onEndSession(Context context) {
		openSessions--;
	}

	public static synchronized void onEvent(String eventId, Map<String, String> params) {
		events.add(eventId + " " + params);
	}

	public static synchronized void onPageView() {
		pageViews++;
	}
}
