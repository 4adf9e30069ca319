/*
 * Sends analytics to Flurry. Key must be set before a session starts, and UserName, once set, goes
 * into each event description.
 */
package com.branorex.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class userTraceUtils {
    public static String Key;
    public static String UserName = null;
    public static void onEvent(Context context, String action,String event) {
        // Each event carries a single hwcp_desc entry, such as "username [Unknow]: " followed by
        // action when no user name is set; context is not used here.
        HashMap<String, String> map = new HashMap<String, String>();
        if (UserName==null) {
            map.put("hwcp_desc", "username [Unknow]: "+action);
        }else{
            map.put("hwcp_desc", "username ["+UserName+"]: "+action);
        }
        
        FlurryAgent.onEvent(event, map);
    }
    
    /**
     * Starts the session, logs the event, then records a page view, in that order.
     */
    public static void onStartSession(Context context, String action,String event) {
        FlurryAgent.onStartSession(context, Key);
        onEvent(context, action, event);
        FlurryAgent.onPageView();
    }
    
    public static void onStartSession(Context context) {
        FlurryAgent.onStartSession(context, Key);
        FlurryAgent.onPageView();
    }
    
    public static void onEndSession(Context context) {
        FlurryAgent.onEndSession(context);
    }
}
