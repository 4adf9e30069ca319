/*
 * Holds one bet record and converts it to and from a JSON fragment keyed "BetInfoDetail" through
 * JsonUtils. getJsonStr produces that fragment and setJsonStr reads one back, and both print the
 * stack trace on conversion errors and carry on.
 */
package com.branorex.services;

import android.text.format.Time;

import org.json.JSONException;
import org.json.JSONObject;

public class BetInfo{
	public String ApplyID ;
	/**
	 * Starts as a fresh Time, so it is non-null after the no-argument constructor; the full
	 * constructor replaces it with the caller's object.
	 */
	public Time CastTime = new Time();
	public double CastMoney;
	public int LottID;
	public String PerdId;
	public String RawCode;
	public int Status;//出票状态	int
	public String StatusDes;//出票状态描述	String
	
	public BetInfo(){
		
	}

	/**
	 * castMoney arrives as a float and is widened into the double CastMoney field.
	 */
	public BetInfo(String applyID, Time castTime, float castMoney, int lottID,
			String perdId, String rawCode, int status, String statusDes) {
		super();
		ApplyID = applyID;
		CastTime = castTime;
		CastMoney = castMoney;
		LottID = lottID;
		PerdId = perdId;
		RawCode = rawCode;
		Status = status;
		StatusDes = statusDes;
	}
	
	public String getJsonStr() {
		String stemp=null;
		try {
			stemp = JsonUtils.cxmGetRoJsonStr(this,"BetInfoDetail");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays null when the conversion throws.
		return stemp;
	}
	public void setJsonStr(String json) {
		if(json!=null)
			try {
				// The fragment is expected without outer braces, so they are added before parsing
				// and the BetInfoDetail member is taken out; a null json leaves every field
				// untouched.
				JSONObject jo = (JSONObject) new JSONObject("{"+json+"}").get("BetInfoDetail");
				JsonUtils.cxmJoToObject(this, jo);
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
	}

}
