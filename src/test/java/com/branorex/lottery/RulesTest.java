/*
 * Plain JUnit tests, run without Robolectric, of the betting rules. Content strings use "|"
 * between areas and "," between numbers. The tests cover bet counts and cost per lottery id,
 * round-tripping and editing content, the messages for area limits, the range of random picks, the
 * combination helpers and looking lotteries up by id.
 */
package com.branorex.lottery;

import com.branorex.utils.PrizeResultHelper;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest {

	private static BetSlip slip(int lottery, String content) {
		return new BetSlip(lottery, content);
	}

	@Test
	public void dltCountsCombinationsOfBothAreasAtTwoYuanAByMultiple() {
		// Front C(6,5) = 6 times back C(3,2) = 3 gives 18 bets; at 2 each that is 36, and a
		// multiple of 3 makes 108.
		BetSlip slip = slip(200, "01,02,03,04,05,06|01,02,03");
		assertEquals(18, slip.getTotal());
		assertEquals(36, slip.getTotalMoney());
		slip.setMultiple(3);
		assertEquals(108, slip.getTotalMoney());
		assertEquals(1, slip(200, "01,02,03,04,05|06,07").getTotal());
		// Four front numbers are below the minimum of five, so the count is 0.
		assertEquals(0, slip(200, "01,02,03,04|06,07").getTotal());
		assertEquals(18, LotteryManager.getInstance().getLottery(200).calcContent("01,02,03,04,05,06|01,02,03"));
	}

	@Test
	public void otherLotteriesCountByTheirOwnRules() {
		// Seven numbers in the first area taken six at a time give 7, times 1 for the single
		// second-area number.
		assertEquals(7, slip(100, "01,02,03,04,05,06,07|08").getTotal());
		// Each area counts separately, so 2, 3 and 1 choices multiply to 6.
		assertEquals(2 * 3 * 1, slip(300, "1,2|3,4,5|6").getTotal());
		assertEquals(2 * 3 * 1, slip(400, "1,2|3,4,5|6").getTotal());
		// Five positions with two digits each give 2^5 = 32.
		assertEquals(32, slip(500, "1,2|3,4|5,6|7,8|9,0").getTotal());
		assertEquals(2, slip(900, "1|2|3|4|5|6|7,8").getTotal());
		assertEquals(6, slip(301, "1,2,3").getTotal());
		assertEquals(4, slip(302, "1,2,3,4").getTotal());
		assertEquals(6, slip(401, "1,2,3").getTotal());
		assertEquals(4, slip(402, "1,2,3,4").getTotal());
		assertEquals(8, slip(600, "01,02,03,04,05,06,07,08").getTotal());
		// Fourteen positions, where the first two have 2 and 3 choices and the rest have 1, give 2
		// × 3 = 6.
		assertEquals(2 * 3, slip(1100, "3,1|3,1,0|3|3|3|3|3|3|3|3|3|3|3|3").getTotal());
		BetSlip group12 = new BetSlip(new FC_5603_SHTTCX4Lottery());
		group12.setContent("1,2,3,4");
		assertEquals(12, group12.getTotal());
		BetSlip threeD = slip(300, "1|2|3");
		// An emptied area makes the count 0, and checkContent reports it as "area index|message".
		threeD.setSectionContent(2, "");
		assertEquals(0, threeD.getTotal());
		assertEquals("2|个位最少选择1号码", threeD.checkContent());
	}

	@Test
	public void contentRoundTripsAndAnEmptyAreaHasNone() {
		BetSlip slip = slip(200, "01,02,03,04,05|06,07");
		assertEquals("01,02,03,04,05|06,07", slip.getContent());
		assertEquals("06,07", slip.getSectionContent(1));
		// addNO returns -1 when the number is already in the area.
		assertEquals(-1, slip.addNO(1, "07"));
		slip.removeNO(1, "07");
		assertEquals("06", slip.getSectionContent(1));
		slip.clear();
		// After clear there is no content, and filling only the front area still leaves it null.
		assertNull(slip.getContent());
		slip.addNO(0, "01");
		assertNull(slip.getContent());

		// The match slip also reports null content until every position is set, here by
		// setContent.
		FBBetSlip match = new FBBetSlip(LotteryManager.getInstance().getLottery(1500));
		assertNull(match.getContent());
		match.addNO(2, "3");
		assertNull(match.getContent());
		match.clear();
		match.setContent("3|1,0");
		assertEquals("3|1,0", match.getContent());
	}

	@Test
	public void checkContentNamesTheAreaAndItsLimit() {
		// The reply gives the index of the failing area before the bar; a valid slip gets null.
		assertEquals("0|前区最少选择5号码", slip(200, "01,02,03,04|06,07").checkContent());
		assertEquals("1|后区最少选择2号码", slip(200, "01,02,03,04,05|06").checkContent());
		assertEquals("0|前区最多选择16号码",
				slip(200, "01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17|06,07").checkContent());
		assertNull(slip(200, "01,02,03,04,05|06,07").checkContent());
	}

	@Test
	public void randomPicksStayInRangeAndReachEveryNumberUpToTheTop() {
		BetSlip dlt = new BetSlip(200);
		Set<String> front = new HashSet<String>(), back = new HashSet<String>();
		// Over 600 picks, each must hold 5 distinct front and 2 distinct back numbers, and
		// together they must reach all 35 and 12 values, with two-digit padding and nothing
		// outside the range.
		for (int i = 0; i < 600; i++) {
			dlt.randomSelect();
			List<String> f = dlt.getSectionNO(0), b = dlt.getSectionNO(1);
			assertEquals(5, new HashSet<String>(f).size());
			assertEquals(2, new HashSet<String>(b).size());
			front.addAll(f);
			back.addAll(b);
		}
		assertEquals(35, front.size());
		assertTrue(front.contains("35") && !front.contains("36") && !front.contains("00"));
		assertEquals(12, back.size());
		assertTrue(back.contains("12"));

		// For lottery 300 the digits are single characters 0 to 9, without padding.
		BetSlip threeD = new BetSlip(300);
		Set<String> digits = new HashSet<String>();
		for (int i = 0; i < 300; i++) {
			threeD.randomSelect();
			digits.addAll(threeD.getSectionNO(0));
		}
		assertEquals(new HashSet<String>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")), digits);
	}

	@Test
	public void combinationsPermutationsAndDrawSections() {
		// C(35,5) = 324632 and C(12,2) = 66; choosing more than there are, as in C(4,5), gives 0.
		assertEquals(324632, Combination.Calc(35, 5));
		assertEquals(66, Combination.Calc(12, 2));
		assertEquals(1, Combination.Calc(5, 5));
		assertEquals(0, Combination.Calc(4, 5));
		assertEquals(10, Combination.Calc(6, 3, 1));
		// The product 2 × 3 × 4 gives 24.
		assertEquals(24, Permutation.Calc(new int[] { 2, 3, 4 }));
		assertArrayEquals(new String[] { "01,02,03,04,05", "06,07" },
				PrizeResultHelper.getSections(200, "01,02,03,04,05|06,07"));
		// Lotteries 200 and 300 split on the bar, while lottery 400 splits on commas.
		assertArrayEquals(new String[] { "1", "2", "3" }, PrizeResultHelper.getSections(300, "1|2|3"));
		assertArrayEquals(new String[] { "0", "1", "2" }, PrizeResultHelper.getSections(400, "0,1,2"));
	}

	@Test
	public void lotteriesAreLookedUpById() {
		assertEquals("大乐透", LotteryManager.getLotteryName(200));
		assertEquals(200, LotteryManager.getInstance().getLottery(LotteryManager.大乐透).LotteryID);
		assertEquals("后区", LotteryManager.getInstance().getLottery(200).getSection(1).getName());
		// An unknown id gives null rather than an exception.
		assertNull(LotteryManager.getInstance().getLottery(12345));
		assertTrue(Arrays.asList(LotteryManager.LotteryChildIDs).containsAll(Arrays.asList(301, 302, 401, 402)));
		// Lottery 1400's first area must list ZC310's numbers in order and allow at most 3 picks.
		LotterySection halfFull = LotteryManager.getInstance().getLottery(1400).getSection(0);
		for (int i = 0; i < halfFull.getNOCount(); i++)
			assertEquals(LotterySection310.ZC310[i], halfFull.getNO(i));
		assertEquals(3, halfFull.getMaxOut());
	}
}
