/*
 * Pick-3 group-3 variant: one area of digits 0..9 that needs at least two picks. The bet count is
 * read from a table indexed by how many digits were chosen.
 */
package com.branorex.lottery;

import android.graphics.Color;

public class TC_401_P3Group3 extends FC_300_3DLottery {

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码",0,9,2,10));
	}

	public TC_401_P3Group3() {
		Name = "排列3组选3";
		LotteryID = 401;
		
	}
	// 计算投注排列注数
	@Override
	public long calcSlip(BetSlip slip)
	{
		// Each filled entry k holds k × (k − 1), so 4 chosen digits give 12. Sizes 0 and 1 read 0,
		// and more than 10 chosen digits throws ArrayIndexOutOfBoundsException.
		int[] cnt=new int[11];
		cnt[2]=2;
		cnt[3]=6;
		cnt[4]=12;
		cnt[5]=20;
		cnt[6]=30;
		cnt[7]=42;
		cnt[8]=56;
		cnt[9]=72;
		cnt[10]=90;
		
		// 按所选号码个数查表得出注数
		return cnt[slip.getSectionNO(0).size()];
	} 
	
	@Override
	public int getMonomialMoney() {
		return 2;
	}
	
	@Override
	public int [] SectionBallColor(){
		int [] ballcolor={Color.RED};
		return ballcolor;
	}
}
