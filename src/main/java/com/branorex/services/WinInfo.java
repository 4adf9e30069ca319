/*
 * Bet record with win details added; BingoTime starts as a new Time object rather than null.
 */
package com.branorex.services;

import android.text.format.Time;

public class WinInfo extends BetInfo
{
	/**
	 * 中奖时间
	 */
	public Time BingoTime = new Time();
	
	/**
	 * 是否大奖
	 */
	public boolean IsBig;
			
	/**
	 * 中奖金额
	 */
	public float BingoMoney;
			
	public String ScFlow;
	
}
