package com.branorex.services;

import android.text.format.Time;

import com.branorex.tools.DES;
import com.branorex.utils.HttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * Field types whose fully qualified name contains this text are treated as nested objects:
	 * they are serialized recursively, and when reading they are filled in place.
	 */
	private static final String libprefix = "com.branorex.caipiao.";
	
	/**获取北京时间*/
	public static Time NewGMTTime()
	{
		// The Time's fields show the wall clock in this zone, whatever the device's default zone
		// is.
		Time tt = new Time("Asia/Shanghai");
		tt.set(System.currentTimeMillis());
		return tt;
	}
	
	private static String FixJsonBug(String s)
	{
		if (s== null || s.length()==0)
			return "";
		    int len = s.length();
		    StringBuffer buffer = new StringBuffer(len + 4);
		    for (int i = 0; i < len; i++) {
		        char ch = s.charAt(i);
		        if ((ch < 32 || ch >= 128)) {
		            String hex = ("000" + Integer.toHexString((int) ch));
		            buffer.append("/u" + hex.substring(hex.length() - 4).toUpperCase());
		        } else {
		            buffer.append(ch);
		        }
		    }
		    return buffer.toString();
	}//end function 
	
	/**
	 * Writes each byte as two lowercase hex digits followed by the separator, the last byte
	 * included; e.g. {0x0A, 0xFF} with "-" gives "0a-ff-". The & 0xff maps each signed byte to
	 * 0–255 before formatting.
	 */
	private static String toHexString(byte b[], String separator) {
	        StringBuilder sb = new StringBuilder();
	        for (int i = 0; i < b.length; i++) {
	            sb.append(String.format("%02x", b[i] & 0xff)).append(separator);
	        }
	        return sb.toString();
	    }//end function
	    
	    /**
	     * Returns the 16-byte MD5 digest in that dashed hex form, 48 characters including the
	     * trailing dash; if MD5 is unavailable it prints the stack trace and returns "".
	     */
	    private static String toMd5(byte[] bytes) {
	        try {
	            MessageDigest algorithm = MessageDigest.getInstance("MD5");
	            algorithm.reset();
	            algorithm.update(bytes);
	            return toHexString(algorithm.digest(),"-");
	        } catch (NoSuchAlgorithmException e) {
	            e.printStackTrace();
	        }
	        return "";
	    }
	    public static String MD5Hash(String string)
	    {
	        // getBytes() with no argument uses the platform default charset, so the hash of
	        // non-ASCII input depends on that charset.
	        byte[] buf = string.getBytes();
	        return toMd5(buf);
	    }

	public static String ConvertTime(Time Value)
	{
		// format3339(true) is the all-day form, so only the date "YYYY-MM-DD" is written and the
		// time of day is dropped.
		return Value.format3339(true);
	}//end function
	
	
	
	/**
	 * Returns null for null, empty or whitespace-only text, so an empty or failed HTTP reply reads
	 * as "no root"; any other text must parse as a JSON object or JSONException is thrown.
	 */
	public static JSONObject cxmGetJsonObject(String jsonobjstring) throws JSONException
	{
		JSONObject jo = null;
		if (jsonobjstring == null || jsonobjstring.trim().length()==0)
			return jo;
		
		jo = new JSONObject(jsonobjstring);
		
		return jo;
	}//end function

	
	
	//工具函数
	//方便的Json序列化
	private static String cxmGetRoJsonStr(Object obj) throws IllegalArgumentException, IllegalAccessException, JSONException
	{
		JSONObject jo=new JSONObject();
		// Only fields declared on the object's own class and its direct superclass are collected;
		// fields of further ancestors are not serialized.
		Field[] selffields = obj.getClass().getDeclaredFields();
		Field[] superfields = obj.getClass().getSuperclass().getDeclaredFields();
		Field[] fields = new Field[selffields.length+superfields.length];
		System.arraycopy(selffields,0,fields,0,selffields.length);
		System.arraycopy(superfields,0,fields,selffields.length,superfields.length);
		for (int i = 0; i < fields.length; i++)
		{
			Field afield = fields[i];
			afield.setAccessible(true); 
			String fname = afield.getName();	
			String tname = afield.getType().getName();
			Class<?> fieldtype = afield.getType(); 
			fields[i].setAccessible(true);   
			// A null field is left out of the JSON entirely rather than written as null.
			if (afield.get(obj) == null)
			{
				continue;
			}
			// Dispatch: nested library types recurse, String and CharSequence values go through
			// FixJsonBug, Time uses ConvertTime, and anything else, numbers and booleans included,
			// is stored as its toString() text, so an int field 5 becomes "5".
			if (tname.indexOf(libprefix)>-1)
			{
				// The nested text is parsed back into a JSONObject so it is embedded as an object,
				// not as a quoted string.
				String LSRO = cxmGetRoJsonStr(afield.get(obj));
				JSONObject subJo = new JSONObject(LSRO);
				jo.put(fname, subJo);
			}
			else if ((fieldtype == String.class) ||(fieldtype == CharSequence.class))
				jo.put(fname, FixJsonBug((String)(afield.get(obj))));
			else if (fieldtype == Time.class)
				jo.put(fname,ConvertTime((Time)(afield.get(obj))));
			else
				jo.put(fname, afield.get(obj).toString());

		}//next
		return jo.toString().replaceAll("/u", "\\u");	
	}//end function
	
	/**
	 * Serializes a list as a JSON array. An empty list gives "[]", and a list whose first element
	 * is a String goes through cxm_SimpleTypeArray_JsonStr. Otherwise each element is serialized
	 * by reflection and joined with commas, e.g. three items give "[" + a + "," + b + "," + c +
	 * "]".
	 */
	public static <T> String cxmGetRoJsonStr(List<T > aList)throws IllegalArgumentException, IllegalAccessException, JSONException
	{
		String Res = "";
		Object[] ss = aList.toArray();
		final int kC = ss.length;
		final int kE = kC-1;
		
		// Checked first because cxm_SimpleTypeArray_JsonStr reads element 0.
		if (kC== 0)
		{
			Res = "[]";
			return Res;
		}//end if
		
		
		// An empty result means the elements are not strings, so the reflective path below is
		// taken.
		Res = cxm_SimpleTypeArray_JsonStr(ss);
		if (!Res.equals(""))//I.e. Item Type is simple type
			return Res;
		
	  	if (kC==1)
	  	{
	    	Res = "[" + cxmGetRoJsonStr(ss[0]) + "]";
	    	return Res;
	  	}//end if
	  	
	  	String RcStr = "";
	  	// The loop stops before index kE so that the last element is appended without a trailing
	  	// comma.
	  	for(int i=0 ; i<kE ; i++)
	  	{
	    	RcStr = RcStr + cxmGetRoJsonStr(ss[i]) +',';
	  	}//next
	  	Res = "[" + RcStr + cxmGetRoJsonStr(ss[kE]) + "]";
	  	return Res;
		
	}//end function
	
	/**
	 * Prefixes the reflective JSON with a quoted key, giving a "VarName":{...} fragment meant to
	 * sit inside an enclosing object.
	 */
	public static String cxmGetRoJsonStr(Object obj, String VarName)throws IllegalArgumentException, IllegalAccessException, JSONException
	{
		String Js = cxmGetRoJsonStr(obj);
		
		String Res = "\"" + VarName + "\":"+Js.replaceAll("/u", "\\u");
		
		return Res;
	}//end function
	
	public static <T> String cxmGetRoJsonStr(List<T > aList, String VarName)throws IllegalArgumentException, IllegalAccessException, JSONException
	{
		String Js = cxmGetRoJsonStr(aList);
		
		String Res = "\"" + VarName + "\":"+Js.replaceAll("/u", "\\u");
		
		return Res;
	}//end function
	
	
	
	/**
	 * Builds a "VarName":"..." fragment. A null Value becomes an empty string, because FixJsonBug
	 * returns "".
	 */
	public static String cxmGetRoJsonStr(String Value,String VarName)
	{
		String Res;
		Value=FixJsonBug(Value).replace("\\", "\\\\").replace("\"", "\\\"");
		Res = "\"" + VarName + "\":\"" + Value.replaceAll("/u", "\\\\u") + "\"";
		return Res;
	}//end function
	
	
	/**
	 * Like the int, short, byte and boolean overloads below, this wraps the value in quotes: 1.5f
	 * with "x" gives "x":"1.5".
	 */
	public static String cxmGetRoJsonStr(float Value,String VarName)
	{
		String Res;
		Res = "\"" + VarName + "\":\"" + Float.toString(Value) + "\"";
		return Res;
	}//end function
	
	/**
	 * (5, "LottID") gives "LottID":"5", the form LottService sends; the org.json getInt used when
	 * reading accepts such numeric strings.
	 */
	public static String cxmGetRoJsonStr(int Value,String VarName)
	{
		String Res;
		Res = "\"" + VarName + "\":\"" + Integer.toString(Value) + "\"";
		return Res;
	}//end function
	
	public static String cxmGetRoJsonStr(short Value,String VarName)
	{
		String Res;
		Res = "\"" + VarName + "\":\"" + Short.toString(Value) + "\"";
		return Res;
	}//end function

	public static String cxmGetRoJsonStr(byte Value,String VarName)
	{
		String Res;
		Res = "\"" + VarName + "\":\"" + Byte.toString(Value)+ "\"";
		return Res;
	}//end function
	
	public static String cxmGetRoJsonStr(boolean Value,String VarName)
	{
		String Res;
		Res = "\"" + VarName + "\":\"" + Boolean.toString(Value)+ "\"";
		return Res;
	}//end function
	
	
	/**
	 * Null is rejected with an Error, which is not an Exception, so the catch (Exception) blocks
	 * in the service classes do not intercept it. Only the date part is written, through
	 * ConvertTime.
	 */
	public static String cxmGetRoJsonStr(Time Value,String VarName)
	{
		String Res;
		if (Value==null)
			throw (new Error(" Error Message getRoJsonStr(Time Value, String VarName) Value is Null!"));
		Res = "\"" + VarName + "\":" + "\"" + ConvertTime(Value) + "\"";
		return Res;
	}//end function
	
	/**
	 * Returns null when the member is absent or JSON null; any other non-object value makes
	 * getJSONObject throw JSONException.
	 */
	public static JSONObject cxmGetJsonObject(JSONObject result,String object_name) throws JSONException
	{
		JSONObject jo = null;
		if (!result.has(object_name))
			return jo;
		
		if (result.isNull(object_name))
			return jo;
		
		 jo = result.getJSONObject(object_name);

		return jo;
	}//end function
	
	
	/**
	 * Follows the same rules as cxmGetJsonObject, but for arrays.
	 */
	public static JSONArray cxmGetJsonArray(JSONObject result, String array_name) throws JSONException
	{
		JSONArray ja = null;
		
		if (!result.has(array_name))
			return ja;
		
		if (result.isNull(array_name))
			return ja;
		
		ja = result.getJSONArray(array_name);

		return ja;
	}//end function
	
	/**
	 * Appends one new instance per array element, so aClass needs an accessible no-argument
	 * constructor and every element must be a JSON object. objList is not cleared first.
	 */
	public static <T> void cxmJoToList(List<T> objList, JSONArray JA, Class aClass) throws IllegalArgumentException, IllegalAccessException, JSONException, InstantiationException 
	{
		int i=0;
		int kV=JA.length();
		for ( i = 0; i < kV; i++) 
		{
			Object obj = aClass.newInstance();
			cxmJoToObject(obj, JA.getJSONObject(i));
			objList.add((T) obj);
		}//next
	}//end function
	
	/**
	 * Fills obj from JO by matching each field name, from its own class and its direct superclass,
	 * to a key; JSON keys with no matching field are ignored.
	 */
	public static void cxmJoToObject(Object obj, JSONObject JO) throws IllegalArgumentException, IllegalAccessException, JSONException
	{
		Field[] selffields = obj.getClass().getDeclaredFields();
		Field[] superfields = obj.getClass().getSuperclass().getDeclaredFields();
		Field[] fields = new Field[selffields.length+superfields.length];
		System.arraycopy(selffields,0,fields,0,selffields.length);
		System.arraycopy(superfields,0,fields,selffields.length,superfields.length);
		for (int i = 0; i < fields.length; i++)
		{
			Field afield = fields[i];
			afield.setAccessible(true); 
			String fname = afield.getName();	
			String tname = afield.getType().getName();
			// fieldtype drives the branches below. Ints, longs, doubles, floats (narrowed from
			// double) and booleans use org.json getters, which also accept strings such as "5" or
			// "true". Any other type, String or short for instance, gets the raw JSON value, which
			// must match the field type or Field.set throws IllegalArgumentException.
			Class<?> fieldtype = afield.getType(); 
			// An absent or null key leaves the field's current value untouched.
			if (JO.has(fname)==false || JO.isNull(fname))
				continue;

			// A nested library-typed field is filled in place through its current value, so it
			// must already hold an instance; no new instance is created here.
			if (tname.indexOf(libprefix)>-1)
			{
				if (!JO.isNull(fname))
				{
				 JSONObject sub_result = JO.getJSONObject(fname);
				 cxmJoToObject(afield.get(obj),sub_result);
				}
			}//end if
			else if ((fieldtype == int.class) ||(fieldtype == Integer.class))
				afield.set(obj,JO.getInt(fname));
			else if ((fieldtype == long.class) ||(fieldtype == Long.class))
				afield.set(obj,JO.getLong(fname));
			else if ((fieldtype == double.class) || (fieldtype == Double.class))
				afield.set(obj,JO.getDouble(fname));
			else if ((fieldtype == float.class) || (fieldtype == Float.class))
				afield.set(obj,(float)JO.getDouble(fname));
			else if ((fieldtype == boolean.class) || (fieldtype == Boolean.class))
				afield.set(obj,JO.getBoolean(fname));
			else if (fieldtype == Time.class)
			{
				// An existing Time instance is reused and parsed into; a null field first gets a
				// fresh Time.
				Time time=null;
	        	if (afield.get(obj)==null)
	        	{
	        		time=new Time();
	        		afield.set(obj, time);
	        	}//end if
	        	else
	        		time=(Time)afield.get(obj);
				// Strings longer than 18 characters keep their first 19, the "yyyy-MM-ddTHH:mm:ss"
				// part, followed by ".000Z", so fractions and zone offsets are dropped and the
				// time is read as UTC. A 10-character date as written by ConvertTime is parsed
				// unchanged.
				String stemp=JO.getString(fname);
				if (stemp.length()>18)
					stemp=stemp.substring(0, 19)+".000Z";
				time.parse3339(stemp);
	        }	
		    else
				afield.set(obj,JO.get(fname));
		}//next
	}//end function
	
	
	
	
	public static String cxmJoToString(JSONObject JO, String name) throws JSONException
	{
		// getString converts non-string values to text, so a number 5 comes back as "5"; a missing
		// key throws JSONException.
		String LSRO=JO.getString(name);
		return LSRO;
	}//end function
	
	protected static float cxmJoTofloat(JSONObject JO, String name) throws JSONException
	{
		// Parses that text form, so both 1.5 and "1.5" in the JSON yield 1.5f.
		return Float.parseFloat(cxmJoToString(JO, name));
	}//end function
	
	protected static long cxmJoTolong(JSONObject JO, String name) throws JSONException
	{
		return JO.getLong(name);
	}//end function
	
	public static int cxmJoToint(JSONObject JO, String name) throws JSONException
	{
		return JO.getInt(name);
	}//end function
	
	
	protected static short cxmJoToshort(JSONObject JO,String name) throws JSONException
	{
		// Text outside the short range, or text that is not numeric, throws NumberFormatException;
		// the byte reader below behaves the same way.
		return Short.parseShort(cxmJoToString(JO,name));
	}//end function
	
	
	protected static byte cxm_get_result_byte(JSONObject JO, String name) throws JSONException
	{
		return Byte.parseByte(cxmJoToString(JO,name));
	}//end function
	
	
	protected static boolean cxmJoToboolean(JSONObject JO, String name) throws JSONException
	{
		return JO.getBoolean(name);
	}//end function

	
	/** Drops the "@" that starts a key name, e.g. "@errcode" becomes errcode; values keep theirs. */
	public static String cxmStripKeyAt(String json)
	{
		// Only a quoted string directly followed by optional whitespace and a colon counts as a
		// key, and only its first "@" is removed, so "@@a": becomes "@a":.
		return json.replaceAll("\"@([^\"]*)\"\\s*:", "\"$1\":");
	}//end function

	public static Time cxmJoToTime(JSONObject JO,String name) throws JSONException
	{
		// Creates a new Time in the device's default zone; the string is trimmed to 19 characters
		// plus ".000Z", exactly as in cxmJoToObject.
		Time time = new Time();
		String stemp=JO.getString(name);
		if (stemp.length()>18)
			stemp=stemp.substring(0, 19)+".000Z";
		time.parse3339(stemp);
		return time;
	}//end function
	
	
	/**
	 * Sends SendString to URL through HttpUtils.executeHttpPost and returns the reply after DES
	 * decryption and URL decoding. It returns "" when there is no entity or either step throws;
	 * cxmGetJsonObject maps that to null, so callers skip parsing.
	 */
	public static String cxm_http_request(String SendString,String URL) throws ClientProtocolException, IOException
	{
		String HR = "";
		
		 HttpEntity httpentity = HttpUtils.executeHttpPost(URL, SendString);
		 
		 if(httpentity != null){    
			 // The body is read as UTF-8 before decryption.
			 HR=EntityUtils.toString(httpentity,"UTF-8");
			 try {
				HR=DES.decryptDES(HR, DES.decryptKey);
				// The one-argument URLDecoder.decode uses the platform default charset.
				HR=URLDecoder.decode(HR);
			} catch (Exception e) {
				// A reply that does not decrypt is no result.
				HR="";
				e.printStackTrace();
			}
   	    }//end if
		 else
		 {
			 HR="";    
		 }//end else  
		 return HR;
	}//end function
	
	
	/**
	 * Only the first element's simple class name is checked. When it is "String", all elements go
	 * into a JSONArray, which does its own escaping; for any other type "" is returned so the
	 * caller falls back to reflection. oa must be non-empty and oa[0] non-null.
	 */
	public static String cxm_SimpleTypeArray_JsonStr(Object[] oa)
	{
		String Res="";
		String tname=oa[0].getClass().getSimpleName();
		if (tname.equals("String"))
		{
			JSONArray jsArray = new JSONArray();  
			for (final Object e:oa)
			{
				jsArray.put(e);
			}

			Res=jsArray.toString();
		}
		
		return Res;
	}
	
	
	
	
}//end class
