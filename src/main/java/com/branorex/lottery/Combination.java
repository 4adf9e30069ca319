/*
 * Counts combinations in long arithmetic for the bet calculators: Calc gives C(m−fix, n−fix), and
 * Calc2 gives the product m·(m−1)…(m−n+1) divided by n.
 */
package com.branorex.lottery;

public class Combination {
	/**
	 * 全组合公式M!/N!（M-N）!
	 * 
	 * @param fix
	 *            ,固定数，从M和N中各减去
	 */
	public static long Calc(int m, int n, int fix) {
		if (m == n) {
			return 1;
		}
		if (fix <= n && n <= m) {
			long n1 = 1;
			long n2 = 1;
			int tm = m - fix; // 减一固定数
			int tn = n - fix;
			// For example, Calc(8,6) multiplies 8·7·6·5·4·3 = 20160 and divides by 6! = 720,
			// giving 28. When n is above m or fix is above n, the code falls through to 0.
			for (int i = tm; i >= (tm - tn + 1); --i) {
				n1 *= i;
			}
			for (int i = 1; i <= tn; i++) {
				n2 *= i;
			}
			return n1 / n2;
		}
		return 0;
	}

	/**
	 * 全组合公式M!/N!（M-N）!
	 */
	public static long Calc(int m, int n) {
		return Calc(m, n, 0);
	}

	/**
	 * M!/(M-N)!，再除以N
	 */
	public static long Calc2(int m, int n) {
		if (m == n) {
			return 1;
		} else {
			long n1 = 1;
			long n2 = n;
			int tm = m;
			int tn = n;
			for (int i = tm; i >= (tm - tn + 1); --i) {
				n1 *= i;
			}
			return n1 / n2;
		}
	}
}
