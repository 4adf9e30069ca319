/*
 * A number area whose choices are an explicit array of code strings, so position, count and lookup
 * all come from that array rather than from minNO and maxNO.
 */
package com.branorex.lottery;

/**
 * 自定义号码区域
 * <p>
 * 自定义投注码， 可以是胜负码， 可以是让球胜平负 可以是 半全场投注码
 * 定义此类， 方便处理2个以上的投注号码
 */
public class LotterySectionCustomCode extends LotterySection {

    private String[] mCodes;

    /**
     * This constructor leaves mCodes null, so getNO, getNOCount and IndexNO throw
     * NullPointerException on the resulting section.
     */
    public LotterySectionCustomCode(int id, String name, int minno,
            int maxno, int minout, int maxout) {
        super(id, name, minno, maxno, minout, maxout);
    }

    public LotterySectionCustomCode(int id, String name, int minno,
            int maxno, int minout, int maxout, String[] Codes) {
        super(id, name, minno, maxno, minout, maxout);
        mCodes = Codes;
    }

    @Override
    public String getNO(int index) {
        return mCodes[index];
    }

    @Override
    public int getNOCount() {
        // For {"0","1","2","3+"} the count is 4, whatever min and max were passed in.
        return mCodes.length;
    }

    @Override
    public int IndexNO(String s) {
        // Requires an exact string match; an unknown code gives -1.
        for (int i = 0; i < mCodes.length; i++) {
            if (mCodes[i].equals(s))
                return i;
        }
        return -1;
    }
}
