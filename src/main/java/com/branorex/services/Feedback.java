package com.branorex.services;

/**
 * Feedback entry. Every field is a String, including the question and answer times.
 */
public class Feedback {    
	public String UserID;         //	用户ID
	public String UserName;       //	用户名
	public String Question;        //	用户问题
	public String QuestionTime;    //	提问时间
	public String DeviceID;        //设备ID
	public String Answer;          //答复
	public String AnswerTime;      //答复时间
	public String ReplyBy;         //回复人
	public String AppID;           //平台ID
	public String AppName;         //平台名称

}
