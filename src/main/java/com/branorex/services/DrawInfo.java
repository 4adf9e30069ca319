package com.branorex.services;

import android.text.format.Time;

public class DrawInfo {
	public String DrawID; // !提款单ID
	public String BankID; // !银行ID
	public String BankNo; // !银行卡号
	public String BankName; // !开户银行名称
	public String RealName; // !真实姓名
	public String OrderID; // !订单ID;
	public String UserID; // !用户ID
	public String DrawDesc; // !提款说明
	/**
	 * DrawMoney and FeeMoney are float, so amounts such as 0.1 are stored inexactly. Round them
	 * before showing or comparing.
	 */
	public float DrawMoney; // !提款金额
	public float FeeMoney; // !手续费
	public int DrawStatus; // !提款状态:0:无效;1:有效;
	public Time DrawTime = new Time(); // !提款申请时间
	public Time ConfirmTime = new Time(); // !提款确认时间
	public String ChangeReason; // !更改原因
	public int CardType;
	public String BankProvince;
	public String BankCity;
	public String BankAddress;
	public int DrawCode;
}
