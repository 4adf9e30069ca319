/*
 * Data holder for one charge record; both Time fields start as fresh Time objects rather than
 * null.
 */
package com.branorex.services;

import android.text.format.Time;

public class ChargeInfo {
	public String DepositID;
	public String UserID;
	public Time ChargeTime=new Time();
	public int ChargeStatus;
	public float ChargeMoney;
	public float Balance;
	public String OrderID;
	public Time ConfirmTime=new Time();
}
