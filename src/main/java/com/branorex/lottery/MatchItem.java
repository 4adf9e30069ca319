package com.branorex.lottery;

import android.text.format.Time;

/**
 * 赛事Item
 */
public class MatchItem {
	public int MatchID;
	public int NO;// 场次编号
	public String League;// 联赛名
	/**
	 * Both times start as new Time instances, so they are never null.
	 */
	public Time PlayingTime = new Time();// 比赛开始时间
	public Time EndSellTime = new Time();// 投注结束时间
	public String Home;// 主队
	public String Away;// 客队
	public int ConcedPoint;// 让球数
	public String FullTimeScore;// 全场比分
	public String HalfTimeScore;// 半场比分
	public String FinalScore;// 赛事最终比分

	public int HalfTimeResult;
	public int FullTimeResult;
	public int FinalResult; // 赛事最终结果
	public String PrizeSP; // 奖金 一般为奖金预览对阵用到
	public String PrizeResult;// 中奖选项
	public int State;
	/**
	 * Values for State.
	 */
	public static int msSchedule=0, msPlaying=1, msOver=2,msPrize=3,msReturn=4; 
	
}
