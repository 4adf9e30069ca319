/*
 * Replaces Android's LocalActivityManager so that each tab id gets one ActivityController. The
 * controller is built on the first start, with the host activity as parent, and taken through
 * create to resume. Switching to another id pauses the tab being left and resumes the chosen tab
 * if it already exists. currentId is shared by all three methods, so getCurrentActivity returns
 * null until startActivity has run once.
 */
package com.branorex.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of a tab activity: starts each tab's Activity inside its parent, as Android's
 * LocalActivityManager does, and pauses the tab that is left.
 */
@Implements(LocalActivityManager.class)
public class ShadowTabActivityManager {
	@RealObject
	private LocalActivityManager realManager;
	/**
	 * Controllers are kept by tab id and never removed, so each tab's activity is built once.
	 */
	private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		// Only a change of id pauses the current tab; starting the same id again leaves it
		// running.
		if (currentId != null && !currentId.equals(id))
			started.get(currentId).pause();
		ActivityController<? extends Activity> controller = started.get(id);
		if (controller == null) {
			controller = Robolectric.buildActivity(activityClass(intent), intent);
			// The parent is taken from the real manager's private mParent field.
			Activity parent = ReflectionHelpers.getField(realManager, "mParent");
			Shadows.shadowOf(controller.get()).setParent(parent);
			controller.create().start().postCreate(null).resume();
			started.put(id, controller);
		} else if (!id.equals(currentId)) {
			controller.resume();
		}
		currentId = id;
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : started.get(currentId).get();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The intent must name an explicit component; an unknown class becomes an
			// IllegalArgumentException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
