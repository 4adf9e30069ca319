/*
 * Data record for one prize level of an issue; the six-argument constructor fills every field
 * except AddtionBonus and PrizeModel, which stay 0 and null.
 */
package com.branorex.lottery;

public class PrizeBonusVO {
	public int LotteryID;
	public String IssueKey;
	public int PrizeLevel;
	public String PrizeLevelName;
	public long Bonus;
	public int PrizeCount;
	public long AddtionBonus;
	public String PrizeModel;
	public PrizeBonusVO(){
		
	}
	public PrizeBonusVO(int lotteryid,String issuekey,int level,String levelname,long bonus,int prizecount){
		this.LotteryID=lotteryid;
		this.IssueKey=issuekey;
		this.PrizeLevel=level;
		this.PrizeLevelName=levelname;
		this.Bonus=bonus;
		this.PrizeCount=prizecount;
	}
}
