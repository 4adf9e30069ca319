/*
 * Wraps external storage checks, a free-space query in megabytes, and launching the package
 * installer for an APK file on external storage.
 */
package com.branorex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class FileUtils {
	/**
	 * Returns true only when external storage is mounted; otherwise it shows a toast asking for an
	 * SD card and returns false.
	 */
	public static Boolean checkSDCard(Context c) {
		Boolean bOK = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			bOK = true;
		}
		else {
			Toast toast = UIUtils.getToast(c.getApplicationContext());
			toast.setText(
					"请插入SD卡");
			toast.show();
		}
		return bOK;
	}

	public static double getSDFreeSpace() {
		double sdSpace=0.0;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			StatFs sf = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			long blockSize = sf.getBlockSize();
			Log.i("wang", "each:" + String.valueOf(blockSize));
			long blockCount = sf.getAvailableBlocks();
			// The cast makes the product a double; 1000 available blocks of 4096 bytes give
			// 4,096,000 bytes, or about 3.9 MB. The result stays 0.0 when storage is not mounted.
			sdSpace = blockCount * (double) blockSize / 1024 / 1024;
		}
		return sdSpace;
	}

	// 安装应用程序
	public static void installApk(Context context, String installName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		final String path = Environment.getExternalStorageDirectory().getPath();
		// The name is appended directly to the storage path with no separator, so installName must
		// start with "/", as in "/app.apk".
		intent.setDataAndType(Uri.fromFile(new File(path + installName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
