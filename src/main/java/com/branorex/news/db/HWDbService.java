/*
 * Wraps HWDbHelper with one method per operation on favourites (FA), cached articles (CA) and
 * recorded bets (NS). Each method opens the writable database, runs a single insert, query or
 * delete, and closes the database before returning, so no handle is kept between calls. Favourites
 * and bets are read back in the reverse of the cursor's row order, while the cache keeps cursor
 * order. closeDB closes the helper itself.
 */
package com.branorex.news.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.branorex.news.entity.ArticleVO;
import com.branorex.news.entity.BetInfo;

import java.util.ArrayList;
import java.util.List;

public class HWDbService {
	private HWDbHelper helper;

	public HWDbService(Context context) {
		helper = new HWDbHelper(context);
	}

	public void closeDB() {
		helper.close();
	}

	/**
	 * Number gets getNumber, LotteryName gets getCategory and ArticleJson the JSON string; there
	 * is no duplicate check, so saving the same Number twice stores two rows.
	 */
	public void insertFA(ArticleVO articleVO) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "insert into " + HWDbHelper.TB_FAVOURITE
				+ " (Number,LotteryName,ArticleJson) values (?,?,?)";
		Object[] bindArgs = { articleVO.getNumber(),articleVO.getCategory(), articleVO.getJsonStr() };
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/**
	 * Returns one Number per favourite row, the key deleteFAById deletes by; an empty table gives
	 * an empty list.
	 */
	public List<String> getFAIdList() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<String> faIds = new ArrayList<String>();
		Cursor cursor = db.query(HWDbHelper.TB_FAVOURITE, null, null, null,
				null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				faIds.add(cursor.getString(cursor.getColumnIndex("Number")));
			}
		}
		cursor.close();
		db.close();
		return faIds;
	}

	/**
	 * Each favourite is rebuilt from its stored JSON alone through setJsonStr, and every entry is
	 * wrapped in a Pair whose flag starts as false.
	 */
	public List<Pair<Boolean,ArticleVO>> getFAList() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<Pair<Boolean, ArticleVO>> fas = new ArrayList<Pair<Boolean, ArticleVO>>();
		Cursor cursor = db.query(HWDbHelper.TB_FAVOURITE, null, null, null,
				null, null, null);
		// The walk starts at the last row and steps back with moveToPrevious, so rows A, B, C come
		// out as C, B, A; the count check stops an empty table from reading a row that is not
		// there.
		cursor.moveToLast();
		if (cursor.getCount() > 0) {
			do {
				String json = cursor.getString(cursor
						.getColumnIndex("ArticleJson"));
				ArticleVO articleVO = new ArticleVO();
				articleVO.setJsonStr(json);
				fas.add(new Pair<Boolean, ArticleVO>(false, articleVO));
			} while (cursor.moveToPrevious());
		}
		cursor.close();
		db.close();
		return fas;
	}
	/**
	 * Same reverse walk as getFAList, returning the articles without the Pair wrapper.
	 */
	public List<ArticleVO> getFAList2() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<ArticleVO> fas = new ArrayList<ArticleVO>();
		Cursor cursor = db.query(HWDbHelper.TB_FAVOURITE, null, null, null,
				null, null, null);
		cursor.moveToLast();
		if (cursor.getCount() > 0) {
			do {
				String json = cursor.getString(cursor
						.getColumnIndex("ArticleJson"));
				ArticleVO articleVO = new ArticleVO();
				articleVO.setJsonStr(json);
				fas.add(articleVO);
			} while (cursor.moveToPrevious());
		}
		cursor.close();
		db.close();
		return fas;
	}
	/**
	 * Removes every favourite row whose Number equals id and returns true when at least one row
	 * went.
	 */
	public boolean deleteFAById(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.delete(HWDbHelper.TB_FAVOURITE, "Number=?",
				new String[] { id });
		db.close();
		if (count > 0)
			return true;
		return false;
	}

	/**
	 * The ArticleID column is filled from getNumber.
	 */
	public void insertCA(ArticleVO articleVO) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "insert into "
				+ HWDbHelper.TB_CACHE
				+ "(ArticleID,Title,SimpleContent) values (?,?,?)";
		Object[] bindArgs = { articleVO.getNumber(), articleVO.getTitle(),
				articleVO.getSimpleContent() };
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/**
	 * An empty table leaves the moveToNext loop unentered and returns an empty list.
	 */
	public List<ArticleVO> getCAList() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<ArticleVO> cas = new ArrayList<ArticleVO>();
		Cursor cursor = db.query(HWDbHelper.TB_CACHE, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			String ArticleID = cursor.getString(cursor
					.getColumnIndex("ArticleID"));
			String Title = cursor.getString(cursor.getColumnIndex("Title"));
			String SimpleContent = cursor.getString(cursor.getColumnIndex("SimpleContent"));
			
			ArticleVO articleVO = new ArticleVO(ArticleID,Title,SimpleContent);
			cas.add(articleVO);
		}
		cursor.close();
		db.close();
		return cas;
	}

	/**
	 * Clears only the cache table; favourites and bets stay.
	 */
	public void deleteTable() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(HWDbHelper.TB_CACHE, null, null);
		db.close();
	}

	/**
	 * _id is left out so SQLite assigns it; getNSList later reads that key back into BetInfo.
	 */
	public void insertNS(BetInfo betInfo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "insert into "
				+ HWDbHelper.TB_NUMBER
				+ "(LotteryId,BetNum,Issue,BetTime,BetWay) values (?,?,?,?,?)";
		Object[] bindArgs = { betInfo.getLotteryID(), betInfo.getBetNum(), betInfo.getIssue(),betInfo.getBetTime(),betInfo.getBetWay()  };
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/**
	 * Each BetInfo carries its row _id so a later deleteNSById can target that exact row; rows
	 * come back in reverse cursor order, like the favourites.
	 */
	public List<Pair<Boolean, BetInfo>> getNSList() {
		List<Pair<Boolean, BetInfo>> ns = new ArrayList<Pair<Boolean, BetInfo>>();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HWDbHelper.TB_NUMBER, null, null, null,
				null, null, null);
		cursor.moveToLast();
		if (cursor.getCount() > 0) {
			do {
				int _id = cursor.getInt(cursor.getColumnIndex("_id"));
				int LotteryId= cursor.getInt(cursor.getColumnIndex("LotteryId"));
				String BetTime = cursor.getString(cursor.getColumnIndex("BetTime"));
				String BetNum = cursor.getString(cursor.getColumnIndex("BetNum"));
				String Issue = cursor.getString(cursor.getColumnIndex("Issue"));
				// BetWay sits in an INTEGER column but is read back as a String to fit the BetInfo
				// field.
				String BetWay = cursor.getString(cursor.getColumnIndex("BetWay"));
				BetInfo n = new BetInfo(_id, LotteryId, BetNum, Issue, BetTime, BetWay);
				ns.add(new Pair<Boolean, BetInfo>(false, n));
			} while (cursor.moveToPrevious());
		}
		cursor.close();
		db.close();
		return ns;
	}
	/**
	 * id is the row key as text, for example "5" for the row whose get_id() is 5; true means one
	 * row was removed.
	 */
	public boolean deleteNSById(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.delete(HWDbHelper.TB_NUMBER, "_id=?",
				new String[] { id });
		db.close();
		if (count > 0)
			return true;
		return false;
	}
}
