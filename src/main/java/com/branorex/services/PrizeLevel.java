/*
 * Holds a level name, long money and add-money amounts, and integer counts.
 */
package com.branorex.services;

public class PrizeLevel
{
	  public String Name;
	  public long Money;
	  public long AddMoney;
	  public int WinCount;
	  public int Index;
}
