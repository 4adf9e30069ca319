/*
 * Pairs an issue string with a number string in public fields.
 */
package com.branorex.services;

public class PN
{
	  public String Issue;
	  public String Num;
}
