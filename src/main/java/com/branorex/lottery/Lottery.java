/*
 * Base for each lottery type: subclasses fill sections in initSections and choose how calcSlip
 * counts a BetSlip's bets, by permutation or by combination.
 */
package com.branorex.lottery;

import java.util.ArrayList;
import java.util.List;

public abstract class Lottery {
	public int LotteryID;
	public String Name;
	protected String Kind, SellArea;
    public final String SectionSplit="|", NOSplit=",";
    public final char SectionSplitchar='|', NOSplitchar=',';

	protected ArrayList<LotterySection> sections;

	public Lottery() {
		sections = new ArrayList<LotterySection>(0);
		// Runs before any subclass field initializer or constructor body, so overrides must not
		// rely on subclass fields.
		initSections();
	}

	public long calcContent(String content) {
		BetSlip slip = new BetSlip(LotteryID, content);
		return calcSlip(slip);
	}

	public LotterySection getSection(int Index) {
		return sections.get(Index);
	}

	public int sectionCount() {
		return sections.size();
	}

	public ArrayList<LotterySection> sectionList() {
		// Returns the live list, not a copy.
		return sections;
	}

    public int[] SectionBallColor()
    {
        int BallColors[]={0xFFFF0000};
        return BallColors;
    }

	protected long calcSlipPermutation(BetSlip slip) {
		int n = slip.getSectionCount();
		long[] sect = new long[slip.getSectionCount()];
		long total = 1;
		// Multiplies the picks per section, so 2, 3 and 1 picked numbers give 6 bets, and any
		// empty section gives 0.
		for (int i = 0; i < n; i++)
			sect[i] = slip.getSectionNO(i).size();
		for (int i = 0; i < sect.length; i++)
			total *= sect[i];
		return total;
	}

	protected long calcSlipCombination(BetSlip slip) {
		int n = slip.getSectionCount();
		long[] sect = new long[slip.getSectionCount()];
		long total = 1;
		// Slip section i is counted against section i's minimum pick count, so the slip's sections
		// must line up with these.
		for (int i = 0; i < n; i++)
			sect[i] = Combination.Calc(slip.getSectionNO(i).size(),
					getSection(i).getMinOut());
		for (int i = 0; i < sect.length; i++)
			total *= sect[i];
		return total;
	}

	// 子彩种列表
	public int[] getChildLotteryIDs() {
		return null;
	}

	// 子彩种对应名字
	public List<String> getChildNames() {
		return null;
	}

	protected abstract void initSections();

	public abstract long calcSlip(BetSlip slip);

	public abstract int getMonomialMoney();
}
