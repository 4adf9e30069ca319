/*
 * User profile extended with level, balance, win total, bank account and account ID. Each instance
 * creates its own BankAccount, so aBankAccount starts non-null.
 */
package com.branorex.services;

/**
 * 代表用户的资料
 */
public class XGUserAccount extends XGUser
{
    /**
     * 用户等级
     */
	public String UserLevel;
	
	/**
	 * 账户余额
	 */
	public double UserBalance;
	
	/**
	 * 中奖总金额
	 */
	public double UserWinMoney;
	
	/**
	 * 银行账户资料
	 */
	public BankAccount aBankAccount = new BankAccount();	
	
	/**
	 * 账户ID
	 */
	public String AccountID;
	
	/**
	 * 默认构造函数
	 */
	public XGUserAccount()
	{
		super();
	}
	
	/**
	 * 不带用户ID的构造函数
	 */
	public XGUserAccount(String inLoginCode, String inNickName, String inPassword,
			               String inEmail, String inPhone, String inIDCard, 
			               String inRealName, String inCaiCard)
	{
		super(inLoginCode, inNickName, inPassword,
			   inEmail, inPhone, inIDCard,inRealName, inCaiCard);
	}

	 @Override
	 public XGUserAccount clone() {
		 // The copy gets its own new BankAccount, so only the BankCard value is carried over, not
		 // the bank object itself.
		 XGUserAccount xgua = new XGUserAccount();
		 // UserID, UserCode, UserLevel, UserBalance, UserWinMoney, AccountID and the other
		 // BankAccount fields are not copied and keep their defaults in the copy.
		 xgua.aBankAccount.BankCard = this.aBankAccount.BankCard;
		 xgua.LoginCode = this.LoginCode;
		 xgua.NickName = this.NickName;
		 xgua.Password = this.Password;
		 xgua.Email = this.Email;
		 xgua.Phone = this.Phone;
		 xgua.IDCard = this.IDCard;
		 xgua.RealName = this.RealName;
		 xgua.CaiCard = this.CaiCard;
		 return xgua;
	}

}
