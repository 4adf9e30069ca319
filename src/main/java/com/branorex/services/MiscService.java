/*
 * Four server calls that follow the same order. Parameters are serialized into a fragment, wrapped
 * by BuildSendBody with a "MiscService." method name and sent with cxm_http_request. Then
 * "result"."Result" is read into the TResponse. Only when Succed is set are extra outputs copied
 * back, either the page and message list or the unread count. Any exception goes to JsonException
 * along with the response, which is returned in every case.
 */
package com.branorex.services;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiscService extends JsonService
{
	public static TResponse SubmitFeeback(String Content)
	{
		TResponse resp=getResponse();
		String JsonSendString,JsonRecvString;
		try
		{
			String paramstr = JsonUtils.cxmGetRoJsonStr(Content,"Content");
				
			JsonSendString = BuildSendBody("MiscService.SubmitFeeback",paramstr);
			JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root=JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null)
			{
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null)
				{
					JSONObject RESSubJo = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, RESSubJo);
				}
			}
		}//end try
		catch(Exception ex)
		{
			JsonException(ex, resp);
		}

		return resp;
	}//end function
	
	//获取站内信
	public static TResponse GetPMList(PageVO aPage,List<PM> list)
    {
		TResponse resp=getResponse();
		
        String JsonSendString,JsonRecvString;
        try {
            // aPage is serialized by reflection, so its int fields go out as quoted strings such
            // as "PageIndex":"1".
            String paramstr = JsonUtils.cxmGetRoJsonStr(aPage,"aPage");
            JsonSendString = BuildSendBody("MiscService.GetPMList",paramstr);
	    	JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);


            JSONObject Root=JsonUtils.cxmGetJsonObject(JsonRecvString);
            if(Root != null)
            {
            	JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null)
				{
                    JSONObject RESSubJo = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, RESSubJo);
					if(resp.Succed)
					{
						// The reply's "aPage" updates the caller's object in place, filling in the
						// totals; an absent page leaves it as it was sent.
						JSONObject jsonObject = JsonUtils.cxmGetJsonObject(result, "aPage");
						if(jsonObject != null)
						{
							JsonUtils.cxmJoToObject(aPage, jsonObject);
						}
						JSONArray jsonArray = JsonUtils.cxmGetJsonArray(result, "list");
						if(jsonArray != null)
						{
							// Appends PM objects; each PM's constructor supplies the RecTime
							// instance that the date string is parsed into.
							JsonUtils.cxmJoToList(list, jsonArray, PM.class);
						}
					}
				}
			}
		}//end try
        catch(Exception ex)
        {
      	  JsonException(ex, resp);
        }
    	return resp;
    }//end function
	
	//获取未读信息数量
	public static TResponse GetUnReadPMCount(TypesWrapper.ROInteger num)
    {
		TResponse resp=getResponse();
		
        String JsonSendString,JsonRecvString;
        try {
            // This call takes no parameters, so an empty fragment is wrapped.
            String paramstr = "";
            JsonSendString = BuildSendBody("MiscService.GetUnReadPMCount",paramstr);
	    	JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);


            JSONObject Root=JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject RESSubJo = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, RESSubJo);
					if (resp.Succed) {
						// A missing "num" throws JSONException, which the catch below handles,
						// leaving num.Value unchanged.
						num.Value = JsonUtils.cxmJoToint(result, "num");
					}
				}
			}
		}//end try
        catch(Exception ex)
        {
      	  JsonException(ex, resp);
        }
    	return resp;
    }//end function
	
	//读完信息后更新服务器
	public static TResponse SetPMReaded(String pid)
    {
		TResponse resp=getResponse();
		
        String JsonSendString,JsonRecvString;
        try {
            // pid goes through the same string escaping as Content.
            String paramstr = JsonUtils.cxmGetRoJsonStr(pid,"pid");
            JsonSendString = BuildSendBody("MiscService.SetPMReaded",paramstr);
	    	JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);


            JSONObject Root=JsonUtils.cxmGetJsonObject(JsonRecvString);
            if(Root != null)
            {
            	JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null)
				{
                    JSONObject RESSubJo = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, RESSubJo);
				}
			}
		}//end try
        catch(Exception ex)
        {
      	  JsonException(ex, resp);
        }
    	return resp;
    }//end function
	
	

}//end class
