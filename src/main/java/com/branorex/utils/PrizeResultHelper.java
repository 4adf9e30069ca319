/*
 * Splits a draw-result string into sections, choosing the separators by lottery id.
 */
package com.branorex.utils;

public class PrizeResultHelper {
    /**
     * 根据彩种 拆分中奖信息.
     * 
     * @param lotteryid 彩种id
     * @param pr 开奖信息
     * @return 中奖期号和中奖号码
     */
    public static String[] getSections(int lotteryid, String pr) {
        
        String[] sects = null;
        
        // Ids 6300, 900, 500, 400 and 300 split on both | and , while all others split on | alone:
        // "7|1,2,3" gives four sections for id 300 but two for any other id. String.split drops
        // trailing empty sections.
        switch(lotteryid) {
        case 6300:
            sects = pr.split("\\||,");
            break;
        case 900:
            sects = pr.split("\\||,");
            break;
        case 500:
            sects = pr.split("\\||,");
            break;
        case 400:
            sects = pr.split("\\||,");
            break;
        case 300:
            sects = pr.split("\\||,");
            break;
        default:
            sects = pr.split("\\|");
            break;
        }
        return sects;
    }
}
