package com.branorex.trace;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records uncaught exceptions in the app's files folder, then hands them on to the handler that
 * was installed before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	public static final String TraceFile = "stack.trace";

	private final File mFile;
	private final Thread.UncaughtExceptionHandler mPrevious;

	private ExceptionHandler(File file, Thread.UncaughtExceptionHandler previous) {
		mFile = file;
		mPrevious = previous;
	}

	/**
	 * Installs the handler once per process; later calls leave it in place and return false.
	 */
	public static synchronized boolean register(Context context) {
		// Without this check a second call would chain the handler to an earlier instance and
		// write each crash twice.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof ExceptionHandler)
			return false;
		File file = new File(context.getApplicationContext().getFilesDir(), TraceFile);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(file, current));
		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Append mode keeps earlier traces, so the file grows with every crash.
			PrintWriter writer = new PrintWriter(new FileWriter(mFile, true));
			writer.println(System.currentTimeMillis() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Passing on keeps the previous crash behaviour after the trace is written.
		if (mPrevious != null)
			mPrevious.uncaughtException(thread, ex);
	}
}
