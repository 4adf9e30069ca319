/*
 * Plain holder for a question, its answer, user fields and both times as strings.
 */
package com.branorex.services;

/**
 * 代表问题和答案
 */
public class QA
{
   public String UserID;
   public String UserName;
   public String Question;
   public String Answer;
   public String QuestionTime;
   public String AnswerTime;
}
