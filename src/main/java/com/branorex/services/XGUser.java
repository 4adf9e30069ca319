/*
 * Mutable holder for a registered user's identity and contact fields, all public strings. The
 * first constructor sets every field except UserCode. The second, taking no user ID, also leaves
 * UserID null. The no-argument constructor leaves every field null.
 */
package com.branorex.services;

/**
 * 代表一个基本注册用户
 */
public class XGUser 
{
    /**
     * 用户ID
     */
    public String UserID;
	
	/**
	 * 用户编码
	 */
	public String UserCode;
	
	/**
	 * 登陆帐号
	 */
	public String LoginCode;
	
	/**
	 * 用户昵称
	 */
	public String NickName;
	
	/**
	 * 用户密码
	 */
	public String Password;
	
	/**
	 * 用户邮箱
	 */
	public String Email;
	
	/**
	 * 用户电话
	 */
	public String Phone;
	
	/**
	 * 用户身份证
	 */
	public String IDCard;
	
	/**
	 * 真实姓名
	 */
	public String RealName;
	
	public String CaiCard;
	
	/**
	 * 带用户ID的构造函数
	 */
	public XGUser(String inUserID, String inLoginCode, String inNickName, String inPassword,
			               String inEmail, String inPhone, String inIDCard,
			               String inRealName, String inCaiCard)
	{
	   UserID = inUserID;
	   LoginCode = inLoginCode;
	   NickName = inNickName;
	   Password = inPassword;
	   Email = inEmail;
	   Phone = inPhone;
	   IDCard = inIDCard;
	   RealName = inRealName;
	   CaiCard = inCaiCard;
	}
	
	/**
	 * 不带用户ID的构造函数
	 */
	public XGUser(String inLoginCode, String inNickName, String inPassword,
			               String inEmail, String inPhone ,String inIDCard,
			               String inRealName, String inCaiCard)
	{
	   // UserID is not assigned here, so it stays null until set directly.
	   LoginCode = inLoginCode;
	   NickName = inNickName;
	   Password = inPassword;
	   Email = inEmail;
	   Phone = inPhone;
	   IDCard = inIDCard;
	   RealName = inRealName;
	   CaiCard = inCaiCard;
	}
	
	/**
	 * 默认构造函数
	 */
	public XGUser()
	{
		
	}
}
