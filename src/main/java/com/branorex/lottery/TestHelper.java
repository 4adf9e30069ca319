/*
 * Builds fixed IssueVO test data keyed by lottery id. Each private generator constructs a new
 * IssueVO with a hard-coded issue number, amounts, draw string and time. genIssueList repeats one
 * generator cnt times, while genIssueVO returns a single instance. Draw strings show each game's
 * layout, with commas inside a group of balls and '|' between groups or positions.
 */
package com.branorex.lottery;

import java.util.ArrayList;

public class TestHelper {

	/**
	 * Shared by the 大乐透, 排列3, 排列5, 七星彩 and 竞彩 generators, so those issues all carry the same issue
	 * number, amounts and time.
	 */
	static final String issue888 = "2012888";
	static final long nextBonus888 = 888888888;
	static final long salesAmount888 = 888888888;
	static final String prizeTime888 = "2012-01-01T12:59:59.000Z";

	/**
	 * 生成双色球期次信息
	 */
	private static IssueVO genssqIssue() {
		IssueVO issueVO = new IssueVO(100, "2011001", 99989889, 978978987,
				"01,02,03,04,05,06|07", "2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成3D期次信息
	 */
	private static IssueVO gen3dIssue() {
		IssueVO issueVO = new IssueVO(300, "2011001", 0, 0, "1|2|3",
				"2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成7乐彩期次信息
	 */
	private static IssueVO genqlcIssue() {
		IssueVO issueVO = new IssueVO(600, "2011001", 99989889, 978978987,
				"01,02,03,04,05,06,09|07", "2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成东方6+1期次信息
	 */
	private static IssueVO gendf6j1Issue() {
		// The last position holds a character rather than a digit, so code parsing this draw
		// string cannot assume every field is numeric.
		IssueVO issueVO = new IssueVO(6300, "2011001", 99989889, 978978987,
				"0|1|2|3|4|5|兔", "2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成15选5期次信息
	 */
	private static IssueVO genswxwIssue() {
		IssueVO issueVO = new IssueVO(5800, "2011001", 99989889, 978978987,
				"01,02,03,04,05", "2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成上海时時樂期次信息
	 */
	private static IssueVO gensslIssue() {
		IssueVO issueVO = new IssueVO(5700, "2011001", 99989889, 978978987,
				"1|2|3", "2011-12-31T12:54:56");
		return issueVO;
	}

	/**
	 * 生成大乐透期次信息
	 */
	private static IssueVO gendltIssue() {
		IssueVO issueVO = new IssueVO(200, issue888, nextBonus888,
				salesAmount888, "01,02,03,04,05|01,02", prizeTime888);
		return issueVO;
	}

	/**
	 * 生成排列3期次信息
	 */
	private static IssueVO genp3Issue() {
		IssueVO issueVO = new IssueVO(400, issue888, nextBonus888,
				salesAmount888, "0,0,0", prizeTime888);
		return issueVO;
	}

	/**
	 * 生成排列5期次信息
	 */
	private static IssueVO genp5Issue() {
		IssueVO issueVO = new IssueVO(500, issue888, nextBonus888,
				salesAmount888, "0,0,0,0,0", prizeTime888);
		return issueVO;
	}

	/**
	 * 生成七星彩期次信息
	 */
	private static IssueVO genqxcIssue() {
		IssueVO issueVO = new IssueVO(900, issue888, nextBonus888,
				salesAmount888, "0,0,0,0,0,0,0", prizeTime888);
		return issueVO;
	}

	/**
	 * 生成竞彩期次信息
	 */
	private static IssueVO genjcIssue(int lotteryid) {
		// Both amount arguments are 0 and the draw string is empty; the lottery id passed in is
		// kept, so one generator serves several 竞彩 ids.
		IssueVO issueVO = new IssueVO(lotteryid, issue888, 0, 0, "",
				prizeTime888);
		return issueVO;
	}

	/**
	 * 生成期次集合
	 */
	public static ArrayList<IssueVO> genIssueList(int lotteryid, int cnt) {
		ArrayList<IssueVO> isslist = new ArrayList<IssueVO>();

		// Each pass calls a generator again, so the list holds cnt distinct objects with equal
		// contents; a cnt of 0 or less gives an empty list.
		for (int i = 0; i < cnt; i++) {
			switch (lotteryid) {
			case 100:// 双色球
				isslist.add(genssqIssue());
				break;
			case 200:// 大乐透
				isslist.add(gendltIssue());
				break;
			case 300:// 3D
				isslist.add(gen3dIssue());
				break;
			case 400:// 排列3
				isslist.add(genp3Issue());
				break;
			case 500:// 排列5
				isslist.add(genp5Issue());
				break;
			case 600:// 7乐彩
				isslist.add(genqlcIssue());
				break;
			case 900:// 七星彩
				isslist.add(genqxcIssue());
				break;
			case 5700:// 时时乐
				isslist.add(gensslIssue());
				break;
			case 5800:// 15选5
				isslist.add(genswxwIssue());
				break;
			case 6300:// 东方6+1
				isslist.add(gendf6j1Issue());
				break;
			case 1500:// 竞彩足球
				isslist.add(genjcIssue(lotteryid));
				break;
			// Unknown ids add nothing and yield an empty list, and so do 1502 and 1503, which
			// genIssueVO accepts.
			default:
				break;
			}
		}

		return isslist;
	}

	/**
	 * 生成IssueVO
	 * 
	 * @param lotteryid
	 *            彩种id
	 * @return IssueVO
	 */
	public static IssueVO genIssueVO(int lotteryid) {
		IssueVO vo;
		switch (lotteryid) {
		case 100:// 双色球
			vo = genssqIssue();
			break;
		case 200:// 大乐透
			vo = gendltIssue();
			break;
		case 300:// 3D
			vo = gen3dIssue();
			break;
		case 400:// 排列3
			vo = genp3Issue();
			break;
		case 500:// 排列5
			vo = genp5Issue();
			break;
		case 600:
			vo = genqlcIssue();
			break;
		case 900:
			vo = genqxcIssue();
			break;
		case 1500:// 竞彩足球
			vo = genjcIssue(lotteryid);
			break;
		case 1502:// 竞彩篮球

			vo = genjcIssue(lotteryid);
			break;
		case 1503:// 全场单式竞彩
			vo = genjcIssue(lotteryid);
			break;
		case 5700:// 时时乐
			vo = gensslIssue();
			break;
		case 5800:// 15选5
			vo = genswxwIssue();
			break;
		case 6300:// 东方6+1
			vo = gendf6j1Issue();
			break;
		// Callers get null for any id not listed, so they must check before use.
		default:
			vo = null;
			break;
		}

		return vo;
	}

}
