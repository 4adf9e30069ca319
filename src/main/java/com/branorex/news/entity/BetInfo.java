/*
 * Holds one recorded bet in the shape of a TB_NUMBER row, which HWDbService writes with insertNS
 * and rebuilds in getNSList.
 */
package com.branorex.news.entity;

/*记录用户的投注信息*/
public class BetInfo {
	/**
	 * The database row key; it stays 0 for objects made with the five-argument constructor until
	 * they are read back from the table.
	 */
	private int _id;
	private int LotteryID;		//彩种Id
	private String BetNum;		//投注内容
	private String Issue;		//投注期次
	private String BetTime;		//投注时间
	private String BetWay;		//投注种类
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public BetInfo()
	{
		
	}
	/**
	 * Used when reading stored rows, so the object keeps the key that deleteNSById needs.
	 */
	public BetInfo(int _id, int lotteryID, String betNum, String issue,String betTime,String betWay) {
		super();
		this._id = _id;
		LotteryID = lotteryID;
		BetNum = betNum;
		Issue = issue;
		BetTime = betTime;
		BetWay = betWay;
	}
	/**
	 * For a bet not yet stored, whose key the database will assign.
	 */
	public BetInfo(int lotteryID, String betNum, String issue, String betTime,
			String betWay) {
		super();
		LotteryID = lotteryID;
		BetNum = betNum;
		Issue = issue;
		BetTime = betTime;
		BetWay = betWay;
	}
	public int getLotteryID() {
		return LotteryID;
	}
	public void setLotteryID(int lotteryID) {
		LotteryID = lotteryID;
	}
	public String getBetNum() {
		return BetNum;
	}
	public void setBetNum(String betNum) {
		BetNum = betNum;
	}
	public String getIssue() {
		return Issue;
	}
	public void setIssue(String issue) {
		Issue = issue;
	}
	public String getBetTime() {
		return BetTime;
	}
	public void setBetTime(String betTime) {
		BetTime = betTime;
	}
	public String getBetWay() {
		return BetWay;
	}
	public void setBetWay(String betWay) {
		BetWay = betWay;
	}

}
