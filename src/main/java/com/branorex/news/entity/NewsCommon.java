/*
 * String constants: a channel key and, in TableColumns, the bet table's column names matching the
 * schema in HWDbHelper.
 */
package com.branorex.news.entity;

/*定义一些资讯相关的字段*/
public class NewsCommon {
    public static final String channel = "channel";//栏目
    
    public static final class TableColumns {
        public  static final String ID = "_id";
        public  static final String LOTTERYID = "LotteryId";
        public  static final String BETNUM = "BetNum";
        public  static final String ISSUE = "Issue";
        public  static final String BETTIME = "BetTime";
        public  static final String BETWAY = "BetWay";
    }
}
