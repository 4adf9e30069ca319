/*
 * Typed getters and setters over the private SharedPreferences file YCB_CMZJ, holding identifier
 * keys, the last update-check time and login fields. One Editor is reused, and every setter
 * commits synchronously. Getters return "" or false when a key is absent.
 */
package com.branorex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HpPreference {

	/**
	 * 常量表
	 */
	public static final String SHARED_PREFERENCE_NAME = "YCB_CMZJ";
	// 授权Key常量
	public static final String GUID_USER_NAME = "GUID_USER_NAME";
	// 授权Key常量
	public static final String GUID_PASS_WORD = "GUID_PASS_WORD";
	// 操作对象
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	public HpPreference(Context context) {
		mSharedPreferences = context.getSharedPreferences(
				SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}

	/**
	 * 访问接口
	 */
	public String GetGuidUserName() {
		String value = mSharedPreferences.getString(GUID_USER_NAME, "");
		return value;
	}

	public void SetGuidUserName(String aGuidUserName) {
		mEditor.putString(GUID_USER_NAME, aGuidUserName).commit();
	}

	public String GetGuidPassWord() {
		String value = mSharedPreferences.getString(GUID_PASS_WORD, "");
		return value;
	}

	public void SetGuidPassWord(String aGuidPassWord) {
		mEditor.putString(GUID_PASS_WORD, aGuidPassWord).commit();
	}

	/**
	 * 检查更新
	 */
	public static final String CHECK_UPDATE_TIME = "CHECK_UPDATE_TIME";

	/**
	 * Returns true at most once per 24 hours (86,400,000 ms) and records the current time whenever
	 * it does. With nothing stored, the time is 0, so the first call returns true. After a stamp
	 * at time T, a call at T plus 1 hour returns false, and a call at T plus 25 hours returns true
	 * and stores the new time.
	 */
	public boolean OneDateCheckUpdate() {
		long time = mSharedPreferences.getLong(CHECK_UPDATE_TIME, 0);
		if ((time + 24 * 60 * 60 * 1000) < System.currentTimeMillis()) {
			time = System.currentTimeMillis();
			mEditor.putLong(CHECK_UPDATE_TIME, time).commit();
			return true;
		}
		return false;
	}

	/**
	 * 用户登录
	 */
	public static final String LOGIN_NUMBER = "LOGIN_NUMBER";
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
	public static final String LOGIN_PASSWORD_SAVE = "LOGIN_PASSWORD_SAVE";

	public String GetLoginNumber() {
		return mSharedPreferences.getString(LOGIN_NUMBER, "");
	}

	public void SetLoginNumber(String number) {
		mEditor.putString(LOGIN_NUMBER, number).commit();
	}

	public String GetLoginPassword() {
		return mSharedPreferences.getString(LOGIN_PASSWORD, "");
	}

	public void SetLoginPassword(String password) {
		mEditor.putString(LOGIN_PASSWORD, password).commit();
	}

	/**
	 * Whether the password should be remembered; false when never set.
	 */
	public boolean GetLoginPasswordSave() {
		return mSharedPreferences.getBoolean(LOGIN_PASSWORD_SAVE, false);
	}

	public void SetLoginPasswordSave(boolean savePassword) {
		mEditor.putBoolean(LOGIN_PASSWORD_SAVE, savePassword).commit();
	}
}
