/*
 * Fetches the issue list for a lottery ID. The ID is sent as a quoted "LottID" fragment. The reply
 * is walked from the root to "result" and then "Result", which fills the response. On success, the
 * "aList" array is appended to the caller's list as LottoIssue objects.
 */
package com.branorex.services;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebService接口：彩种相关服务
 */
public class LottService extends JsonService
{
    public static TResponse QueryLottIssue(int LottID,List<LottoIssue> aList)
    {
        TResponse resp=getResponse();

        String JsonSendString,JsonRecvString;
        try
        {
            String paramstr = JsonUtils.cxmGetRoJsonStr(LottID, "LottID");
            JsonSendString = BuildSendBody("LottService.QueryLottIssue",paramstr);
            JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);


            // An empty or undecryptable reply gives null here, leaving resp as getResponse
            // returned it.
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
                        JSONArray jsonArray = JsonUtils.cxmGetJsonArray(result, "aList");
                        if(jsonArray != null)
                        {
                            JsonUtils.cxmJoToList(aList, jsonArray, LottoIssue.class);
                        }
                    }
                }
            }
      }//end try
      catch(Exception ex)
      {
    	  // JSON, reflection and instantiation failures all arrive here, as does a missing
    	  // "Result", whose null makes cxmJoToObject throw.
    	  JsonException(ex,resp);
      }
      return resp;
    }
}
