/*
 * Builds toasts and progress dialogs; unlike HpToast, which reuses one Toast, each ShowMessage
 * call makes a new one from getToast.
 */
package com.branorex.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class UIUtils {

    /***
     * 获取醒目的tost在底部.
     * 
     * @param context 上下文
     * @return 提示消息
     */
    public static Toast getToast(Context context) {
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        // Placed at the bottom centre and lifted 80 pixels, the same position
        // HpToast.showMessageBottom uses.
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        return toast;
    }

    /**
     * 方式对话框.
     * 
     * @param aContext 上下文
     * @param aMessage 提示消息
     * @return 对话框
     */
    public static Dialog getDialog(Context aContext, String aMessage) {
        ProgressDialog progressdialog;
        // Returned without being shown, so the caller must call show(); being indeterminate, it
        // spins without a progress value, and setCancelable(true) lets the back key dismiss it.
        progressdialog = new ProgressDialog(aContext);
        progressdialog.setMessage(aMessage);
        progressdialog.setIndeterminate(true);
        progressdialog.setCancelable(true);
        return progressdialog;
    }

    /**
     * 展示提示消息,并在底部显示,显示时间为Toast.LENGTH_SHORT
     * 
     * @param aContext 上下文
     * @param aMsg 消息内容
     */
    public static void ShowMessage(Context aContext, String aMsg) {
        Toast toast = getToast(aContext);
        toast.setText(aMsg);

        toast.show();
    }
}
