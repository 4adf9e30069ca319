package com.branorex.services;

/**
 * Result of a withdrawal request. The money fields are float and carry binary rounding.
 */
public class DrawResult {

	public String UserID; //用户ID
	public String OrderID; //方案ID
	public String DrawID; //提款单ID
	public float DrawMoney; //提款金额
	public float FeeMoney; //提款手续费
	public float Balance; //提款后用户余额
	public String RealName;
}
