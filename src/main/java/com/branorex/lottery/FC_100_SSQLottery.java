/*
 * Defines a draw with red numbers 1–33 and blue numbers 1–16, and counts a slip's bets as the
 * product over sections of C(selected, minimum picks).
 */
package com.branorex.lottery;

import java.util.List;

/**
 * 双色球
 * 
 */
public class FC_100_SSQLottery extends Lottery {

	/**
	 * 双色球
	 */
	public FC_100_SSQLottery() {
		super();
		Name = "双色球";
		LotteryID = 100;
	}

	@Override
	protected void initSections() {
		// The arguments are id, name, lowest and highest number, then minimum and maximum picks,
		// which allows 6 to 12 reds and 1 to 16 blues.
		sections.add(new SSQRedSection(0, "红球", 1, 33, 6, 12));
		sections.add(new LotterySection(1, "蓝球", 1, 16, 1, 16));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		int n = slip.getSectionCount();
		long sect[] = new long[slip.getSectionCount()];
		for (int i = 0; i < n; ++i) {
			// For example, 8 reds and 2 blues give C(8,6) = 28 times C(2,1) = 2, which is 56 bets.
			sect[i] = Combination.Calc(slip.getSectionNO(i).size(),
					getSection(i).getMinOut());
		}
		long total = 1;
		for (int i = 0; i < sect.length; ++i) {
			total *= sect[i];
		}
		return total;
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	class SSQRedSection extends LotterySection {

		public SSQRedSection(int id, String name, int minno, int maxno,
				int minout, int maxout) {
			super(id, name, minno, maxno, minout, maxout);
		}

		@Override
		protected void initSectionAnalyse(List<LotterySectionAnalyse> list) {
			// Splits the red range into three bands: the lowest number to 11, 12 to 22, and 23 to
			// the highest number.
			LotterySectionAnalyse item;
			item = new LotterySectionAnalyse("一区", getMinNO(), 11);
			list.add(item);
			item = new LotterySectionAnalyse("二区", 12, 22);
			list.add(item);
			item = new LotterySectionAnalyse("三区", 23, getMaxNO());
			list.add(item);
		}
	}

	@Override
	public int[] SectionBallColor() {
		return new int[] { 0xffff0000, 0xff0000ff };
	}
}
