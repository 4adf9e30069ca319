/*
 * Exercises the local database service directly, without any UI: favourites, saved bet numbers and
 * the article cache. Each test writes through HWDbService and reads back through its list getters,
 * checking order, the fields kept and the return values of deletes.
 */
package com.branorex.news.db;

import android.util.Pair;

import com.branorex.news.entity.ArticleVO;
import com.branorex.news.entity.BetInfo;
import com.branorex.services.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
	/**
	 * Each test relies on empty tables at the start, as the counts asserted below assume.
	 */
	private final HWDbService db = new HWDbService(RuntimeEnvironment.getApplication());

	/**
	 * Fills every field so the round trip can check each one. The description is the title plus a
	 * suffix, and the body wraps the title in a paragraph tag.
	 */
	private static ArticleVO article(String id, String title) {
		Article a = new Article();
		a.ID = id;
		a.Title = title;
		a.Author = "号外编辑";
		a.Category = "新闻公告";
		a.ContentBody = "<p>" + title + "</p>";
		a.Description = title + "摘要";
		a.PubDate.parse3339("2026-12-08T10:00:00.000Z");
		return new ArticleVO(a);
	}

	@Test
	public void favouritesKeepTheWholeArticleNewestFirstUntilDeleted() {
		db.insertFA(article("901", "第一篇"));
		db.insertFA(article("902", "第二篇"));
		// The id list comes back in insertion order, while getFAList below returns newest first,
		// with the flag of each pair starting false.
		assertEquals(Arrays.asList("901", "902"), db.getFAIdList());
		List<Pair<Boolean, ArticleVO>> list = db.getFAList();
		assertEquals(2, list.size());
		assertFalse(list.get(0).first);
		ArticleVO newest = list.get(0).second;
		assertEquals("902", newest.getNumber());
		assertEquals("第二篇", newest.getTitle());
		assertEquals("2026-12-08", newest.getDate());
		assertEquals("号外编辑", newest.getAuthor());
		assertEquals("<p>第二篇</p>", newest.getContent());
		assertEquals("902", db.getFAList2().get(0).getNumber());
		// Delete returns true only when a row was removed, so a second delete of the same id
		// returns false.
		assertTrue(db.deleteFAById("902"));
		assertFalse(db.deleteFAById("902"));
		assertEquals(Arrays.asList("901"), db.getFAIdList());
	}

	@Test
	public void savedNumbersListNewestFirstAndDeleteById() {
		// Two slips for the same lottery and issue an hour apart; the later one must be listed
		// first.
		db.insertNS(new BetInfo(200, "01,02,03,04,05|06,07", "26142", "2026-12-12 10:00:00", "0"));
		db.insertNS(new BetInfo(200, "08,09,10,11,12|01,02", "26142", "2026-12-12 11:00:00", "0"));
		List<Pair<Boolean, BetInfo>> saved = db.getNSList();
		assertEquals(2, saved.size());
		BetInfo newest = saved.get(0).second;
		assertEquals("08,09,10,11,12|01,02", newest.getBetNum());
		assertEquals(200, newest.getLotteryID());
		assertEquals("26142", newest.getIssue());
		// Deletion is keyed by the row id the database assigned, passed as a string.
		assertTrue(db.deleteNSById(String.valueOf(newest.get_id())));
		assertEquals("01,02,03,04,05|06,07", db.getNSList().get(0).second.getBetNum());
		assertEquals(1, db.getNSList().size());
	}

	@Test
	public void articleCacheKeepsIdTitleAndSummaryUntilCleared() {
		// The cache keeps the id, the title and the description, which is returned as the short
		// content.
		db.insertCA(article("901", "第一篇"));
		ArticleVO cached = db.getCAList().get(0);
		assertEquals("901", cached.getNumber());
		assertEquals("第一篇", cached.getTitle());
		assertEquals("第一篇摘要", cached.getSimpleContent());
		// deleteTable empties the cache, which the next read confirms.
		db.deleteTable();
		assertTrue(db.getCAList().isEmpty());
		db.closeDB();
	}
}
