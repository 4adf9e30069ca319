package com.branorex.services;

import android.text.format.Time;

/**
 * One funds movement. CreateTime is created non-null, and the money fields are float, so amounts
 * carry binary rounding.
 */
public class FundsChange  { 
	    public String FundsChangeID ;  //资金变更ID
	    public String UserID ;         //用户ID
	    public String OrderID ;        //订单ID
	    public String CApplyID ;       //会员升级申请ID
	    public String CiCastID ;       //追号ID
	    public Time CreateTime = new Time();   //变更时间
	    public int    AccountType ;    //帐号类型:0:无效；1：资金变动；2：资金冻结；3资金解冻
	    public int    AccountKind ;    //帐户类别:0:无效；1：资金账户；2：积分账户；3：体验金帐户
	    public float  AccountMoney ;   //变化金额
	    public float  AfterAmount ;    //剩余金额
	    public float  UserBalance ; //用户余额
	    public String ChangeReason ;    //变更原因
	    public String StateDesc ;       //简要说明
}
