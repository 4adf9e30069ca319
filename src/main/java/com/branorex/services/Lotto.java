/*
 * Holds an integer ID, a name and a list of LottoIssue entries.
 */
package com.branorex.services;

import java.util.List;

public class Lotto
{
	  public int ID;
	  public String Name;
	  public List<LottoIssue> SellingIssue;
}
