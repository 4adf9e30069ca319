/*
 * Holds a user ID and two int fields; the code assigns no meaning to their values.
 */
package com.branorex.services;

public class CheckUserResult {
	public String UserID;
	public int HasBankAccount;
	public int HasID;
}
