/*
 * Sends analytics events through FlurryAgent, with every entry point turned off when
 * HpConstantInfo.apk_tag is "0". init loads or creates a persistent pair of random identifiers in
 * HpPreference, and onEvent labels each event with the user-name identifier.
 */
package com.branorex.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class HpFlurryUtils {
	public static String GUID_USER_NAME = "";
	public static String GUID_PASS_WORD = "";

    public static void init(Context context) {
    	HpPreference hp = new HpPreference(context);
    	GUID_USER_NAME = hp.GetGuidUserName();
    	GUID_PASS_WORD = hp.GetGuidPassWord();
    	// If either value is missing, both are regenerated and stored, so the pair always changes
    	// together.
    	if((GUID_USER_NAME.equals("")) || (GUID_PASS_WORD.equals(""))){
    		GUID_USER_NAME = HpString.getRandomUUID();
    		GUID_PASS_WORD = HpString.getRandomUUID();
    		hp.SetGuidUserName(GUID_USER_NAME);
    		hp.SetGuidPassWord(GUID_PASS_WORD);
    	}
    }

    public static void onEvent(Context context, String[] action) {
		if (HpConstantInfo.apk_tag.equals("0")){
    		return;
    	}
		
		final int mLen = action.length;
		if(mLen <= 0){
    		return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(action[0]);
		// Joins the parts with "_": {"Open","Main"} becomes "Open_Main". An empty array sends
		// nothing.
		for(int i=1; i<mLen; i++){
			sb.append("_").append(action[i]);
		}
		String mAction = sb.toString();
		
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("hwkj_desc", "username [" + GUID_USER_NAME + "]: " + mAction);
		FlurryAgent.onEvent(mAction, hashmap);
    }
    
    public static void onStartSession(Context context, String[] action) {
    	if (HpConstantInfo.apk_tag.equals("0")){
    		return;
    	}
    	onEvent(context, action);
    	// The start event is logged before the page view is counted.
    	FlurryAgent.onPageView();
    }
    
    public static void onEndSession(Context context) {
    	if (HpConstantInfo.apk_tag.equals("0")){
    		return;
    	}
    	FlurryAgent.onEndSession(context);
    }
}
