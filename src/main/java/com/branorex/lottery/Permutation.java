package com.branorex.lottery;

/**
 * 排列算法
 */
public class Permutation {

	/**
	 * 将每个可选项的数量相乘，计算出对应的注数
	 * 
	 * @param cntNumbers
	 *            传入int[],其中存放每个可选项内容的数量，如排列三，有3个项为格式：int[]{10,10,10}
	 * @return 返回值是 long,
	 */
	public static long Calc(int[] cntNumbers) {
		// An empty array gives 1, and any zero count gives 0.
		long total=1;
		int n=cntNumbers.length;

		for(int i=0;i<n;i++){
			// Products over long can still overflow silently when the counts are huge.
			total*= cntNumbers[i];
		}
		return total;
	}

}
