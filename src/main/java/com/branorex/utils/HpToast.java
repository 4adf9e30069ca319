package com.branorex.utils;

import android.content.Context;
import android.widget.Toast;

/*** 消息提示 **/
public class HpToast {
	
	private static Context mContext = null;
	private static Toast mToast = null;
	
	
	public static void showMessageBottom(Context context,String aMsg){
	    // 80 is Gravity.BOTTOM and 48 is Gravity.TOP.
	    showMessage(context, aMsg, 80, 0, 80);
	}
	
	public static void showMessageTop(Context context,String aMsg){
	    showMessage(context, aMsg, 48, 0, 0);
	}
	
	private static void showMessage(Context context, String aMsg, int gravity, int xOffset, int yOffset){
	    // One Toast is reused while the same context is passed. Gravity is set only when it is
	    // created, so it keeps its first position for that context.
	    if (mContext == context) {
	        mToast.cancel();
	        mToast.setText(aMsg);
        }else{
            mContext = context;
            mToast = Toast.makeText(mContext, null,Toast.LENGTH_SHORT);
            mToast.setGravity(gravity , xOffset, yOffset);
            mToast.setText(aMsg);
        }
	    mToast.show();
	}
	
	public static void CancelMessage() {
        if (mContext != null) {
            mToast.cancel();
        }
    }	
}
