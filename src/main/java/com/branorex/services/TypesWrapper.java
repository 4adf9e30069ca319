/*
 * Mutable boxes that hold an int or a long in a public Value field, which is 0 unless a
 * constructor sets it.
 */
package com.branorex.services;

/**
 * 定义webservices中函数使用的简单数据类型外覆类
 */
public class TypesWrapper 
{
  /**
   * 整数类外覆类型
   */
  public static class ROInteger
  {
    public int Value = 0;
    
    public ROInteger(){}
    
    public ROInteger(int nValue) { Value = nValue; } 
  }
  
 
  public static class ROLong
  {
    public long Value = 0;
    
    public ROLong(){}
    
    public ROLong(long lValue) { Value = lValue; }
  }
  
}
