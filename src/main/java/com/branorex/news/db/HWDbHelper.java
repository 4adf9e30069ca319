/*
 * Creates and opens the local SQLite database file, named DB_NAME plus ".db", and defines three
 * tables when the file is first made: cached article summaries, favourites keyed by a Number
 * column, and recorded bets.
 */
package com.branorex.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HWDbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "HWDB";
	public static final String TB_CACHE = "TB_CACHE";
	public static final String TB_FAVOURITE = "TB_FAVOURITE";
	public static final String TB_NUMBER = "TB_NUMBER";
	/**
	 * The version handed to SQLiteOpenHelper; raising it makes the platform call onUpgrade for a
	 * database file that already exists.
	 */
	public static int DB_VERSION = 1;

	public HWDbHelper(Context context) {
		super(context, DB_NAME + ".db", null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not yet exist; IF NOT EXISTS keeps a
		// repeated create statement from failing.
		String sql = "CREATE TABLE IF NOT EXISTS " + TB_CACHE
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ " ArticleID VARCHAR(64)," + " Title VARCHAR(64),"
				+ " SimpleContent VARCHAR(64))";
		db.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TB_FAVOURITE
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT , " + " Number VARCHAR(64), "
				+ " LotteryName VARCHAR(64)," + " ArticleJson VARCHAR(64))";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS " + TB_NUMBER
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT ,"  + " LotteryId INTEGER(4)," + " BetNum VARCHAR(64),"
				+" Issue VARCHAR(64),"+" BetTime VARCHAR(64),"
				+ " BetWay INTEGER(4))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
