/*
 * Checks device status: whether any network is connected, whether external storage is mounted, how
 * much of it is free in megabytes, and the telephony device id. Each method asks the system again
 * on every call; nothing is cached.
 */
package com.branorex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;

public class HpUtils {
	public static boolean getNetworkState(Context mContext) {
		int i_conn = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager
					.getAllNetworkInfo();
			if (networkInfos != null) {
				for (int j = 0; j < networkInfos.length; j++) {
					if (networkInfos[j].getState() == NetworkInfo.State.CONNECTED) {
						i_conn++;
					}
				}
			}
		}
		// True when at least one network reports CONNECTED; a missing ConnectivityManager or info
		// array counts as offline.
		return i_conn > 0;
	}

	// SD卡是否插入
	public static boolean checkSDCardInsert() {
		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it counts as not inserted here.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	// 获取SD卡的可用空间
	public static double getSDFreeSpace() {
		double sdSize = 0;
		// 如果存在SDCard
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory(); // 获取SDCard根目录

			// Free space is available blocks times block size in bytes, divided by 1024 twice in
			// double arithmetic; for example, 25600 blocks of 4096 bytes give 100.0 MB. Unmounted
			// storage leaves 0.
			StatFs stat = new StatFs(path.getPath());
			// 获取 SDCard上 每个block的SIZE
			long blocksize = stat.getBlockSize();
			// 获取可供程序使用的Block的数量
			long availableBlocks = stat.getAvailableBlocks();
			// 计算 SDCard 剩余大小MB
			sdSize = (double) availableBlocks * blocksize / 1024 / 1024;

		}
		return sdSize;
	}

	public static String getDeviceID(Context context) {
		// Context.TELEPHONY_SERVICE = "phone"
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// android.permission.READ_PHONE_STATE
		return telephonyManager.getDeviceId();
	}

}
