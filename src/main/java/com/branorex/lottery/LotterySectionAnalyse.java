/*
 * Plain holder for a named number range used in statistics; getNOCount gives its size, so 13..24
 * yields 12 and 0..9 yields 10.
 */
package com.branorex.lottery;

// 号码区间类，包括最小最大号码
public class LotterySectionAnalyse {
	public String Name;
	public int MinNO;
	public int MaxNO;
	public LotterySectionAnalyse(){
		
	}
	public LotterySectionAnalyse(String name,int minno,int maxno){
		MaxNO=maxno;
		MinNO=minno;
		Name=name;
	}
	
	public int getNOCount()
	{
		return MinNO==0?MaxNO+1:MaxNO-(MinNO-1);
	}
}
