/*
 * Mutable static device id and agent code shared across the app.
 */
package com.branorex.tools;

import android.content.Context;

public class HpGlobals {
    public static String DeviceID = "";
    public static String agentCode = "1000002";

    public static void init(Context context) {
    }
}
