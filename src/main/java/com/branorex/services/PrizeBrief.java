/*
 * Holds one draw summary: ID, issue and number strings, long sales and pool amounts, and two Time
 * values that the constructor creates so neither starts null.
 */
package com.branorex.services;

import android.text.format.Time;

//开奖简述
public class PrizeBrief
{
    public PrizeBrief()
    {
        PrizeTime = new Time();
        EndAwardTime = new Time();
    }//end function

    public int LottID;
    public String Issue;
    public String PrizeNum;
    public String NumSeq;
    public String LottName;
    public Time PrizeTime;
    public long Sales;
    public Time EndAwardTime;
    public long NextPool;
}
