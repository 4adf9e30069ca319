/*
 * A win/draw/loss area whose three choices appear either as the digits 3, 1, 0 or as 胜, 平, 负. The
 * form is picked at call time from the global LotteryManager.ZC310CodeType. getNO and IndexNO map
 * between a position and the active code set.
 */
package com.branorex.lottery;

/**
 * 胜平负号码区域
 * <p>
 * 由于3个胜负号码的特殊性，所以新建一个类方便处理。
 */
public class LotterySection310 extends LotterySection {

    public static final String[] ZCWDL = { "胜", "平", "负" };
    public static final String[] ZC310 = { "3", "1", "0" };

    public LotterySection310(int id, String name, int minno, int maxno, int minout,
            int maxout) {
        super(id, name, minno, maxno, minout, maxout);
    }

    @Override
    public String getNO(int index) {
        // Any other ZC310CodeType value returns null, and an index outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        return LotteryManager.ZC310CodeType == LotteryManager.ZCCode310 ? ZC310[index]
                : (LotteryManager.ZC310CodeType == LotteryManager.ZCCodeWDL ? ZCWDL[index]
                        : null);
    }

    String[] getCodes() {
        return LotteryManager.ZC310CodeType == LotteryManager.ZCCode310 ? ZC310
                : (LotteryManager.ZC310CodeType == LotteryManager.ZCCodeWDL ? ZCWDL : null);
    }

    @Override
    public int IndexNO(String s) {
        // Matches only against the active set, so "胜" gives -1 while digit codes are selected; an
        // unknown type makes Codes null and the loop throws.
        String[] Codes = getCodes();
        for (int i = 0; i < Codes.length; i++) {
            if (Codes[i].equals(s))
                return i;
        }
        return -1;
    }
}
