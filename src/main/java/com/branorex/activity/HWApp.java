package com.branorex.activity;

import android.app.Application;

import com.branorex.lottery.IssueVO;

import java.util.HashMap;

/**
 * The application: holds the latest draw of each lottery fetched in this run and the state of the
 * signed-in user, who is logged in while a session id is held.
 */
public class HWApp extends Application {
	/**
	 * Returned as is, so every caller reads and changes this one map, which lasts as long as the
	 * process.
	 */
	private final HashMap<Integer, IssueVO> mPrizeInfos = new HashMap<Integer, IssueVO>();
	private String mSessionid;
	private String mUsername;
	private String mTradePwd;
	private String mPerfectInf;
	private String mAvailableBalance;
	private boolean mLockShake;

	public HashMap<Integer, IssueVO> getPrizeInfos() {
		return mPrizeInfos;
	}

	/**
	 * Logged in means only that a session id is set; setSessionid(null) makes isLogin false again.
	 */
	public boolean isLogin() {
		return mSessionid != null;
	}

	public String getSessionid() {
		return mSessionid;
	}

	public void setSessionid(String sessionid) {
		mSessionid = sessionid;
	}

	public String getUsername() {
		return mUsername;
	}

	public void setUsername(String username) {
		mUsername = username;
	}

	public String getTradePwd() {
		return mTradePwd;
	}

	public void setTradePwd(String tradePwd) {
		mTradePwd = tradePwd;
	}

	/**
	 * "0" while the real name and ID card are missing, "1" once they are given.
	 */
	public String getPerfectInf() {
		return mPerfectInf;
	}

	public void setPerfectInf(String perfectInf) {
		mPerfectInf = perfectInf;
	}

	public String getAvailableBalance() {
		return mAvailableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		mAvailableBalance = availableBalance;
	}

	public void setLockShake(boolean lockShake) {
		mLockShake = lockShake;
	}
}
