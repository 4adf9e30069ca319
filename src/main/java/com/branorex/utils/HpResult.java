/*
 * Null-safe reads of a TResponse: a null response counts as failure, and a missing memo becomes
 * "".
 */
package com.branorex.utils;

import com.branorex.services.TResponse;

public class HpResult {
	public static boolean isOk(TResponse aResponse) {
		if (aResponse == null)
			return false;
		else
			return aResponse.Succed;
	}

	public static String getMemo(TResponse aResponse) {
		if (aResponse == null)
			return "";
		else if (aResponse.Memo == null)
			return "";
		else
			return aResponse.Memo;
	}
}
