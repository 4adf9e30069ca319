/*
 * Checks connectivity through ConnectivityManager and reads the status field from a JSON reply
 * string; getNetState works the same way as HpUtils.getNetworkState.
 */
package com.branorex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
    public static boolean getNetState(Context mContext) {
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
        return i_conn > 0;
    }
    /**
     * True only if some network whose type name contains WIFI is connected; the loop stops at the
     * first such network. It uses the given context directly rather than its application context.
     */
    public static boolean IsWIFI(Context context) {
        boolean bRet = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            for (NetworkInfo inf : info) {
                if ((inf.getTypeName().contains("WIFI"))
                        && (inf.isConnected())) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }
    
    /**
     * Parses key as a JSON object and returns its status value as a string, so {"status":0} gives
     * "0". A null key, unparsable text or a missing status all give null, since getString throws
     * JSONException when the name is absent.
     */
    public static String getStateByKey(String key){
		String state = null;
		if(key != null){
			try {
				JSONObject obj = new JSONObject(key);
				state = obj.getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return state;
	}
}
