package com.branorex.lottery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the chosen numbers of one slip, one list per section keyed 0..n-1, plus a multiple;
 * counting and price come from the Lottery it was built with.
 */
public class BetSlip {
	/** 当前奖种ID */
	private int mlotteryid;
	private Lottery mLottery;
	/** 保存投注信息 */
	protected HashMap<Integer, ArrayList<String>> mSectionNO;
	/** 倍数 */
	private int mMultiple = 1;

	public BetSlip(Lottery lotteryinst) {
		mlotteryid = lotteryinst.LotteryID;
		mLottery = lotteryinst;
		int n = mLottery.sectionCount();
		mSectionNO = new HashMap<Integer, ArrayList<String>>();
		// Called from the constructor, so a subclass override runs before the subclass's own
		// fields are set.
		initSectionNO(n);
	}

	public void setOnBetSlipChanged(BetSlipNotifyChanged onChanged) {
		mNotify = onChanged;
	}

	private BetSlipNotifyChanged mNotify;

	public interface BetSlipNotifyChanged {
		void OnBetSlipChanged();
	}

	public void Changed() {
		if (mNotify != null)
			mNotify.OnBetSlipChanged();
	}

	public BetSlip(int lotteryid) {
		// Looks the lottery up by ID; the constructor above reads its LotteryID at once.
		this(LotteryManager.getInstance().getLottery(lotteryid));
	}

	protected void initSectionNO(int size) {
		for (int i = 0; i < size; ++i) {
			mSectionNO.put(i, new ArrayList<String>());
		}
	}

	public BetSlip(int lotteryid, String content) {
		this(lotteryid);
		setContent(content);
	}

	public ArrayList<String> getSectionNO(int index) {
		return mSectionNO.get(index);
	}

	/**
	 * 新加投注号码
	 * 
	 * @param sectionid
	 *            ，区域ID
	 * @param NO
	 *            ，号码
	 * @return 如果添加成功，返回号码在该区域中的序号；如果已经存在，返回-1
	 */
	public int addNO(int sectionid, String NO) {
		int result = -1;
		ArrayList<String> slist = getSectionNO(sectionid);
		// Duplicates are refused, so each section list never holds the same number twice.
		if (slist.indexOf(NO) == -1) {
			result = slist.size();
			slist.add(NO);
		}
		return result;
	}

	/**
	 * 是否有该号码
	 * 
	 * @param sectionid
	 *            ,区域ID
	 * @param NO
	 *            ,号码
	 * @return true，有；false,无
	 */
	public boolean hasNO(int sectionid, String NO) {
		ArrayList<String> slist = getSectionNO(sectionid);
		// A section that was never created counts as not holding the number rather than throwing.
		return slist != null && slist.indexOf(NO) > -1;
	}

	/**
	 * 删除号码
	 * 
	 * @param sectionid
	 *            ,区域ID
	 * @param NO
	 *            ,号码
	 */
	public void removeNO(int sectionid, String NO) {
		if (hasNO(sectionid, NO)) {
			getSectionNO(sectionid).remove(NO);
		}
	}

	/**
	 * 清空
	 */
	public void clear() {
		int n = mSectionNO.size();
		// Assumes keys run 0..size-1 with no gaps; FBBetSlip, whose keys may have gaps, overrides it.
		for (int i = 0; i < n; ++i) {
			mSectionNO.get(i).clear();
		}
	}

	/**
	 * 获取投注内容，区域之间以'|'分隔，号码之间以','分隔
	 * 
	 * @return 任一区域为空时返回null
	 */
	public String getContent() {
		int n = mSectionNO.size();
		if (n == 0)
			return null;
		StringBuilder sb = new StringBuilder(256);
		for (int i = 0; i < n; ++i) {
			ArrayList<String> sList = mSectionNO.get(i);
			int m = sList == null ? 0 : sList.size();
			// A slip with any empty or missing section has no valid content, so null is returned
			// before anything partial is built.
			if (m == 0)
				return null;
			for (int j = 0; j < m; ++j) {
				sb.append(sList.get(j));
				sb.append(',');
			}
			// Turns the trailing ',' of each section into the section separator; the last one is
			// dropped below, so sections {1,2} and {5} give "1,2|5".
			sb.setCharAt(sb.length() - 1, '|');
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * 获取区域内容，按照号码分隔
	 * 
	 * @param sectionid
	 *            ,区域ID
	 */
	public String getSectionContent(int sectionid) {
		ArrayList<String> sList = mSectionNO.get(sectionid);
		String retval = "";
		if (sList.size() != 0) {
			StringBuilder sb = new StringBuilder(256);
			int m = sList.size();
			for (int j = 0; j < m; ++j) {
				// Each number gets a leading ',' and the first one is deleted after the loop, so
				// {3,7} gives "3,7".
				sb.append(',');
				sb.append(sList.get(j));
			}
			sb.deleteCharAt(0);
			retval = sb.toString();
		}
		return retval;
	}

	/**
	 * 设置区域内容，按照号码分隔
	 * 
	 * @param sectionid
	 *            ,区域ID
	 * @param content
	 *            ,号码以','分隔
	 */
	public void setSectionContent(int sectionid, String content) {
		// "" empties the section; split would give it one empty entry.
		String[] sectno = content.length() == 0 ? new String[0] : content.split(",");
		ArrayList<String> slist = getSectionNO(sectionid);
		slist.clear();
		for (int j = 0; j < sectno.length; ++j) {
			slist.add(sectno[j]);
		}
	}

	/**
	 * 设置投注内容，按照区域分隔,已有内容将被清空
	 * 
	 * @param content
	 *            ,区域之间以'|'分隔，号码之间以','分隔
	 */
	public void setContent(String content) {
		// Content is not checked against the lottery; more '|' parts than sections makes
		// addNO find no section and throw. addNO creates the sections of a slip that adds them.
		clear();
		String[] stemp = content.split("\\|");
		for (int i = 0; i < stemp.length; ++i) {
			String s = stemp[i];
			String[] sectno = s.split(",");
			for (int j = 0; j < sectno.length; ++j) {
				addNO(i, sectno[j]);
			}
		}
	}

	public int getSectionCount() {
		return mSectionNO.size();
	}

	public HashMap<Integer, ArrayList<String>> getSectionList() {
		return mSectionNO;
	}

	public int getMultiple() {
		return mMultiple;
	}

	public void setMultiple(int multiple) {
		mMultiple = multiple;
	}

	public int getLotteryID() {
		return mlotteryid;
	}

	/**
	 * 获取组合数
	 */
	public long getTotal() {
		return mLottery.calcSlip(this);
	}

	/**
	 * 合计投注金额
	 */
	public long getTotalMoney() {
		// Combinations times multiple times the unit price, e.g. 7 red and 1 blue in 双色球 gives 7 x
		// 1 x 2 = 14 for multiple 1.
		return getTotal() * getMultiple() * mLottery.getMonomialMoney();
	}

	/**
	 * 机选
	 */
	public void randomSelect() {
		clear();
		for (LotterySection sect : mLottery.sections) {
			// Each random index is turned into its number string by the section, and addNO drops
			// repeats.
			ArrayList<Integer> intlst = sect.randomList();
			for (Integer temp : intlst) {
				addNO(sect.getID(), sect.getNO(temp));
			}
		}
	}

	/**
	 * 检查号码是否符合要求
	 * 
	 * @return null:正确,!null:错误信息
	 */
	public String checkContent() {
		String s = null;
		for (int i = 0; i < mLottery.sectionCount(); ++i) {
			LotterySection lsect = mLottery.getSection(i);
			ArrayList<String> slipsect = getSectionNO(i);
			if (slipsect.size() < lsect.getMinOut()) {
				// The message starts with the section index and '|' so the caller can tell which
				// section failed.
				s = String.format("%d|%s最少选择%d号码", i, lsect.getName(), lsect.getMinOut());
				return s;
			} else if (slipsect.size() > lsect.getMaxOut()) {
				s = String.format("%d|%s最多选择%d号码", i, lsect.getName(), lsect.getMaxOut());
				return s;
			}
		}
		return s;
	}
}
