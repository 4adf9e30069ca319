/*
 * Holds the matches of one issue and filters them by league name.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 赛事列表，此类方便处理赛事的筛选
 */
public class MatchList {
	public int Lottery;
	public IssueVO mIssueVO;
	private List<MatchItem> mMatchList=new ArrayList<MatchItem>();
	public List<MatchItem> getMatchItems(){
		return mMatchList;
	}
	
	public MatchItem getMatchItem(int Index){
		return mMatchList.get(Index);
	}
	
	/**
	 * Returns the first match whose NO equals the argument, or null if none does.
	 */
	public MatchItem getMatchItemByNO(int NO)
	{
		for(MatchItem item: mMatchList)
		{
			if(item.NO==NO)
				return item;
		}
		return null;
	}
	
	/**
	 * 根据联赛过滤赛事，联赛为空时返回全部赛事
	 * @param leagues
	 * @return
	 */
	public List<MatchItem> FilterMatchItems(List<String> leagues)
	{

		List<MatchItem> mList=new ArrayList<MatchItem>();
		// With no leagues, the backing list itself is returned rather than a copy, so the caller's
		// changes to it affect this MatchList.
		if(leagues==null || leagues.size()==0)
		{
			mList =mMatchList;
		}
		else
		{
			for(MatchItem item:mMatchList)
			{
				if(leagues.indexOf(item.League)>-1){
					mList.add(item);
				}
			}
		}
		return mList;
	}
	
	public List<MatchItem> FilterMatchItems(String leagues)
	{
		// Splits on commas without trimming, so "英超, 西甲" looks for " 西甲" with its leading space; a
		// null string throws NullPointerException.
		String[] stemp= leagues.split("\\,");
		List<String> sl =Arrays.asList(stemp); 
		return FilterMatchItems(sl);
	}
}
