/*
 * Pick-3 game: hundreds, tens and units positions, each with digits 0..9 and one to ten picks,
 * priced at 2 per bet. The bet count comes from the inherited calcSlipPermutation.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Color;

public class TC_400_P3_Lottery extends Lottery{

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "百位", 0,9,1, 10));
		sections.add(new LotterySection(1, "十位", 0,9,1, 10));
		sections.add(new LotterySection(2, "个位", 0,9,1, 10));
	}

	public TC_400_P3_Lottery() {
		Name = "排列3";
		LotteryID = 400;
	}
	// 计算投注排列注数
	@Override
	public long calcSlip(BetSlip slip)
	{
		return calcSlipPermutation(slip);
	}
	
	@Override
	public int getMonomialMoney() {
		return 2;
	}
	
	@Override
	public int[] SectionBallColor(){
		return new int[] { Color.RED, Color.RED, Color.RED };
	}
	
	@Override
	public List<String> getChildNames(){
		List<String> names = new ArrayList<String>();
		names.add("直选");
		names.add("组3");
		names.add("组6");
		return names;
	}
}
