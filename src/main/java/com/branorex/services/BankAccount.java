/*
 * Plain holder for four public bank-related strings, with no logic.
 */
package com.branorex.services;

public class BankAccount {
	public String BankType;
	public String BankName;
	public String BankCard;
	public String BankCity;
}
