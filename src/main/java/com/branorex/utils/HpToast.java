package com.branorex.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/*** 消息提示 **/
public class HpToast {
	
	private static Context mContext = null;
	private static Toast mToast = null;
	
	
	public static void showMessageBottom(Context context,String aMsg){
	    showMessage(context, aMsg, Gravity.BOTTOM, 0, 80);
	}
	
	public static void showMessageTop(Context context,String aMsg){
	    showMessage(context, aMsg, Gravity.TOP, 0, 0);
	}
	
	private static void showMessage(Context context, String aMsg, int gravity, int xOffset, int yOffset){
	    // One Toast, made with the application context so that no Activity is held, is reused;
	    // its position is set for each message.
	    if (mContext == context.getApplicationContext()) {
	        mToast.cancel();
	        mToast.setText(aMsg);
        }else{
            mContext = context.getApplicationContext();
            mToast = Toast.makeText(mContext, null,Toast.LENGTH_SHORT);
            mToast.setText(aMsg);
        }
	    mToast.setGravity(gravity , xOffset, yOffset);
	    mToast.show();
	}
	
	public static void CancelMessage() {
        if (mContext != null) {
            mToast.cancel();
        }
    }	
}
