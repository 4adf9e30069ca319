/*
 * Lotto with a front area of 1..35 (five to sixteen picks) and a back area of 1..12 (two to twelve
 * picks), priced at 2 per bet. The bet count is a product over the areas. The front area uses a
 * subclass that splits its statistics into three bands.
 */
package com.branorex.lottery;

import java.util.List;

import android.graphics.Color;

/**
 * 大乐透
 */
public class TC_200_DLT_Lottery extends Lottery{

	@Override
	protected void initSections() {
        // 前区
        sections.add(new DLTRedSection(0, "前区", 1, 35, 5, 16));
        // 后区
        LotterySection b = new LotterySection(1, "后区", 1, 12, 2, 12);
        sections.add(b);
        
	}

	public TC_200_DLT_Lottery() {
		Name="大乐透";
		LotteryID = 200;
	}

	// 计算投注排列注数
	@Override
	public long calcSlip(BetSlip slip)
	{
		int n=slip.getSectionCount();
		long sect[]=new long[slip.getSectionCount()];
		long total=1;
		for(int i=0;i<n;i++){
			// Each area's count comes from the number of chosen numbers and that area's minimum
			// picks; the loop below multiplies them, so area counts of 21 and 3 give 63 bets.
			sect[i]=Combination.Calc(slip.getSectionNO(i).size(),  getSection(i).getMinOut());
		}
		for(int i=0;i<sect.length;i++){
			total*=sect[i];			
		}
		return total;
	}
	@Override
	public int getMonomialMoney() {
		return 2;
	}
	
	
	@Override
	public int[] SectionBallColor(){
		// One colour per section, in section order: red for the front area and blue for the back
		// area.
		return new int[] { Color.RED, Color.BLUE };
	}
	
	class DLTRedSection extends LotterySection{

		public DLTRedSection(int id, String name, int minno, int maxno,
				int minout, int maxout) {
			super(id, name, minno, maxno, minout, maxout);
		}
        @Override
        protected void initSectionAnalyse(List<LotterySectionAnalyse> list){
        	// The bands are 1..12, 13..24 and 25..35. The outer edges follow the section limits,
        	// but the inner cut points 12/13 and 24/25 are fixed. getNOCount gives the bands 12,
        	// 12 and 11 numbers.
        	LotterySectionAnalyse item=new LotterySectionAnalyse("一区",getMinNO(),12);
        	list.add(item);
        	LotterySectionAnalyse item1=new LotterySectionAnalyse("二区",13,24);
        	list.add(item1);
        	LotterySectionAnalyse item2=new LotterySectionAnalyse("三区",25,getMaxNO());
        	list.add(item2);
        }
	}

}
