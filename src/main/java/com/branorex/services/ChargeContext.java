/*
 * Mutable holder for a charge's amount, user, bill id, gate id and URL, with no logic.
 */
package com.branorex.services;

public class ChargeContext {
	public float ChargeMoney;
	public String UserID;
	public String ChargeBillId;//是里面的充值id
	public String ChargeGateId;//充值渠道id
	public String WapUri;//充值的URL
}
