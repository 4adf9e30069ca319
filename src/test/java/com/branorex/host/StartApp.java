/*
 * Launches SSQTabHost with the test server answering and prints the window title, every visible
 * text and the latest toast. It then draws the decor view at the display's full size into an ARGB
 * bitmap and writes it as target/home.png. A stopped server and the written file are its only
 * lasting effects.
 */
package com.branorex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.branorex.dlt.SSQTabHost;
import com.branorex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches SSQTabHost under Robolectric with the stand-in server answering,
 * prints the home screen's texts and writes target/home.png. Run by the "start" profile only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		StandInServer server = App.serve();
		SSQTabHost host = App.launch(SSQTabHost.class);
		View root = host.getWindow().getDecorView();
		System.out.println("=== " + host.getTitle() + " ===\n" + App.texts(root) + "=== toast: " + App.toast());
		int width = root.getResources().getDisplayMetrics().widthPixels;
		int height = root.getResources().getDisplayMetrics().heightPixels;
		// The decor view is measured and laid out at the display size before drawing, because a
		// view that has not been laid out has no size to draw into.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/home.png");
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("=== screenshot: target/home.png");
		server.stop();
	}
}
