/*
 * Carries one lottery issue's identity, sales, jackpot, prize result and times; each constructor
 * fills a different subset and leaves the other fields at 0 or null.
 */
package com.branorex.lottery;

import android.text.format.Time;

import com.branorex.utils.utils;

public class IssueVO
{
	public int LotteryID;
	public String IssueKey;
	public int IssueID;
	public int IssueState;
	public long SalesAmount,NextBonus;
	public String PrizeResult;
	public Time BeginTime,EndTime,EndAwardTime,PrizeTime;

	/**
	 * Leaves every field at its default so callers can fill them one by one.
	 */
	public IssueVO(){

	}
	
	public IssueVO(int lotteryid,String issuekey,long salesAmount,long nextBonus,String prizes,
               String prizeTime)
	{
		LotteryID=lotteryid;IssueKey=issuekey;SalesAmount=salesAmount;
		NextBonus=nextBonus;PrizeResult=prizes;
		// EndAwardTime is the same Time object as PrizeTime, so changing one changes the other.
		PrizeTime= utils.strToTime(prizeTime);EndAwardTime=PrizeTime;
	}

    public IssueVO(int lotteryid,String issuekey,long salesAmount,long nextBonus,
                   String prizes, Time prizeTime)
    {
        LotteryID=lotteryid;IssueKey=issuekey;SalesAmount=salesAmount;
        NextBonus=nextBonus;PrizeResult=prizes;
        // Unlike the String overload, this one leaves EndAwardTime null.
        PrizeTime=prizeTime;
    }

	public IssueVO(int lotteryid,String issuekey,long salesAmount,long nextBonus,
               String prizes, Time prizeTime,Time endAwardTime)
	{
		LotteryID=lotteryid;IssueKey=issuekey;SalesAmount=salesAmount;
		NextBonus=nextBonus;PrizeResult=prizes;
		PrizeTime=prizeTime;EndAwardTime=endAwardTime;
	}

    /**
     * With this constructor the amounts stay 0 and all times null.
     */
    public IssueVO(int lotteryid,String issuekey,String prizes)
    {
        LotteryID=lotteryid;IssueKey=issuekey;
        PrizeResult=prizes;
    }
}
