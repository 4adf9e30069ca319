/*
 * Holds a Succed flag, a Memo string and an ErrorCode as public fields, set directly.
 */
package com.branorex.utils;

public class TResponse {
	public boolean Succed;
	public String Memo;
	public int ErrorCode;
}
