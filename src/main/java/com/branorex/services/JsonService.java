/*
 * Shared base for the service classes. Static fields hold the server URL, agent code and version,
 * and BuildSendBody wraps a method name and a comma-joined params string into a JSON envelope that
 * carries the device ID. getResponse creates the TResponse each call returns, and JsonException
 * marks it failed.
 */
package com.branorex.services;

import com.branorex.tools.DES;
import com.branorex.tools.HpGlobals;

import java.net.URLEncoder;
import java.util.UUID;

public class JsonService {
	
	public static String csVersion = "1.1";
	public static String agentCode = "1008889";
	
	public static String baseurl="http://www.newsportal.example/mportal/";
	
	public static String csServerUrl = baseurl+ "requestprocess_requestProcess.action";
	public static String csSessionId = "{" + UUID.randomUUID().toString()
			+ "}";
	public static String csHead1 = "{\"version\":\"" + csVersion + "\",\"id\":\"{"
			+ UUID.randomUUID().toString() + "}\",\"DeviceID\":\"";
	public static String csHead2 = "\",\"method\":\"";

	protected static String BuildSendBody(String method, String param) {

		String srcstr = csHead1 + HpGlobals.DeviceID + csHead2 + method
				+ "\",\"params\":{" + param + "}}";
		System.out.println("Class = JsonService.java | method="+method);
		
		
		try {
			
			 // The envelope is URL-encoded as GBK, then DES-encrypted; if either step throws, the
			 // trace is printed and srcstr is returned as far as it got, plain or only encoded.
			 srcstr= URLEncoder.encode(srcstr,"GBK");
			
			srcstr= DES.encryptDES(srcstr, DES.decryptKey);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return srcstr;
	}

	protected static TResponse getResponse() {
		TResponse resp = new TResponse();
		resp.Succed = false;
		resp.ErrorCode = -1;
		return resp;
	}

	protected static void JsonException(Exception e, TResponse resp) {
		resp.Succed = false;
		resp.ErrorCode = -1;
		resp.Memo = e.toString();
	}

}
