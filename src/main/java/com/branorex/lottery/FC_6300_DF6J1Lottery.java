/*
 * Defines a lottery with six digit positions, each taking 1 to 10 digits from 0 to 9, plus a
 * zodiac section whose values 0 to 11 display as the twelve sx strings. A slip's bet count is the
 * product of the picks per section, so 2 digits in every position and 1 zodiac give 64.
 * SectionBallColor gives one colour per section in the same order, red for the digits and blue for
 * the zodiac.
 */
package com.branorex.lottery;

public class FC_6300_DF6J1Lottery extends Lottery {

    /**
     * Maps zodiac indexes to sx names in both directions; IndexNO returns -1 for a name not in the
     * list.
     */
    class shengxsection extends LotterySection {

        public shengxsection(int id, String name, int minno, int maxno,
                             int minout, int maxout) {
            super(id, name, minno, maxno, minout, maxout);
        }

        @Override
        public String getNO(int index) {
            return  sx[index];
        }

        @Override
        public int IndexNO(String no) {
            for (int i = 0; i < sx.length; i++)
               if (sx[i].equals(no)) return i;
            return -1;
        }
    }

    /**
     * Lottery's constructor runs initSections before this array is assigned, so shengxsection must
     * not read sx while being built.
     */
    final String[] sx=new String[]
            {
                    "鼠", "牛", "虎", "兔", "龙", "蛇",
                    "马", "羊", "猴", "鸡", "狗", "猪"
            };

    public FC_6300_DF6J1Lottery() {
        Name = "东方6+1";
        LotteryID=6300;
    }

    @Override
	protected void initSections() {
		sections.add(new LotterySection(0, "十万", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "万位", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "千位", 0, 9, 1, 10));
        sections.add(new LotterySection(3, "百位", 0, 9, 1, 10));
        sections.add(new LotterySection(4, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(5, "个位", 0, 9, 1, 10));
        sections.add(new shengxsection(6,"生肖", 0, 11, 1, 12));
	}

	@Override
	public long calcSlip(BetSlip slip) {
		return calcSlipPermutation(slip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

    @Override
    public int[] SectionBallColor()
    {
        int[] BallColors=new int[]
                {
                        0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,0xFFFF0000,
                        0xFFFF0000,0xFF0000FF
                };
        return BallColors;
    }
}
