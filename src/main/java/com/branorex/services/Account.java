package com.branorex.services;

//用户基本账户信息
public class Account {
    /**
     * GiftCash and UserScore are kept as strings, while the money totals below are floats filled
     * from the server reply.
     */
    public String UserID;           //用户名
    public String UserStatus;       //用户状态
    public String GiftCash;         //赠送红包
    public String UserScore;        //积分
    public float UserMoney;         //可用金额
    public float ChargeMoney;       //累计充值
    public float InvestMoney;       //累计投资
    public float DrawMoney;         //累计提现
    public float UserWinMoney;      //累计收益
    public float AwardMoney;        //累计返佣
}
