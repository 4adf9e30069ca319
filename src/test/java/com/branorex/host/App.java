package com.branorex.host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.branorex.lottery.widget.CustomDrawBalls;
import com.branorex.lottery.widget.DrawSectionBalls;
import com.branorex.services.JsonService;
import com.branorex.standin.StandInServer;
import com.branorex.widget.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its host would: the stand-in server answering, activities started by intent. */
public final class App {
	/**
	 * Holds only static helpers; never instantiated.
	 */
	private App() {
	}

	/** AsyncTasks run one after another on one background thread, as on Android; pending counts them. */
	private static final AtomicInteger pending = new AtomicInteger();
	/**
	 * Daemon thread, so a task still running does not keep the JVM alive after the tests.
	 */
	private static final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "AsyncTask");
		thread.setDaemon(true);
		return thread;
	});
	private static final Executor serial = command -> {
		// Counted before the task is queued, so settle never sees zero while a task waits to
		// start. It is counted down in finally, so a throwing task still counts down.
		pending.incrementAndGet();
		background.execute(() -> {
			try {
				command.run();
			} finally {
				pending.decrementAndGet();
			}
		});
	};

	/**
	 * Starts the stand-in, points the app at it and loads the launcher's configuration. The device
	 * is on a mobile network, with Wi-Fi off, and has its SD card in.
	 */
	public static StandInServer serve() throws Exception {
		Class.forName("com.branorex.dlt.SSQTabHost");
		// Every AsyncTask goes through serial, so pending counts it.
		ShadowPausedAsyncTask.overrideExecutor(serial);
		ShadowConnectivityManager networks = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true));
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandInServer server = new StandInServer();
		JsonService.csServerUrl = server.url();
		return server;
	}

	private static NetworkInfo network(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// newInstance takes no type name, so it is set on the field directly.
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	/** Lets the main looper and the background tasks run until both are idle. */
	public static void settle() {
		// At most 3000 rounds with 5 ms sleeps, roughly 15 s or more, before the wait fails.
		for (int i = 0; i < 3000; i++) {
			// The main looper is drained before checking, since finished tasks post their results
			// to it.
			shadowOf(Looper.getMainLooper()).idle();
			if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt turns into a test failure instead of being swallowed.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("background tasks did not finish");
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() creates, starts, resumes and shows the Activity. settle then lets its loading
		// tasks finish.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The next Activity the app asked to start, which must be of the given type. */
	public static Intent started(Class<? extends Activity> type) {
		// getNextStartedActivity consumes the intent, so each call checks the next one started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		// The intent must name its component explicitly.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the Activity the app asked for, as the host would. */
	public static <T extends Activity> T follow(Class<T> type) {
		return launch(type, started(type));
	}

	public static void click(View view) {
		view.performClick();
		settle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** The Activity shown in the tab host's current tab. */
	public static Activity tab(TabActivity host) {
		return host.getLocalActivityManager().getCurrentActivity();
	}

	public static TabHost tabHost(TabActivity host) {
		return (TabHost) host.findViewById(android.R.id.tabhost);
	}

	/** Taps the index-th ball of a ball grid, where a finger would. */
	public static void tapBall(CustomDrawBalls balls, int index) {
		int width = ReflectionHelpers.getField(balls, "mBallWidth");
		int height = ReflectionHelpers.getField(balls, "mBallHeight");
		// Aims at the ball's centre. With ColumnCount 7, width 40, spacing 4 and no padding, index
		// 9 is column 2, so x = 2 × 44 + 20 = 108.
		float x = balls.getPaddingLeft() + index % balls.ColumnCount * (width + balls.HorizontalSpacing) + width / 2f;
		float y = balls.getPaddingTop() + index / balls.ColumnCount * (height + balls.VerticalSpacing) + height / 2f;
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent; it alone counts as the tap.
		balls.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** The ball grid of the index-th section row of a picker list, scrolled into view. */
	public static DrawSectionBalls section(ListView list, int index) {
		list.setSelection(index);
		settle();
		// The child index is relative to the first visible row.
		return (DrawSectionBalls) list.getChildAt(index - list.getFirstVisiblePosition()).findViewById(R.id.db_section);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every visible text under a view, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// Views that are GONE or INVISIBLE are skipped along with everything under them. Empty
		// texts add no line.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
	}
}
