/*
 * Six parameterless server queries that all share one shape. Each sends an empty parameter string
 * under its QueryService method name to csServerUrl, parses the reply and copies result.Result
 * into the TResponse it returns. None of them reads any other part of the reply, so the mapped
 * Result block is the only data a caller gets back. Exceptions are passed with the response to
 * JsonException before it is returned.
 */
package com.branorex.services;

import org.json.JSONObject;

public class QueryService extends JsonService
{
   /**
   	 * 查询中奖号码
   	 */
	static public TResponse QueryPrizeNo()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   // Empty string, so BuildSendBody is given no argument fragments for this call.
		   String paramstr = "";
		   JsonSendString = BuildSendBody("QueryService.QueryPrizeNo", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   if (Root != null)
		   {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null)
			  {
				  // Only the status block is copied; anything in result beside Result is dropped.
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	    }
		catch (Exception e)
		{
			JsonException(e,resp);
		}
	    return resp;
     }
/**
 *  查询充值列表
 */
	static public TResponse QueryReChargeList()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   String paramstr = "";
		   // The method name is sent as a literal string and must match the server's name exactly,
		   // including the capital C in ReCharge.
		   JsonSendString = BuildSendBody("QueryService.QueryReChargeList", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   if (Root != null) 
		   {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null) 
			  {
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	     }
		 catch (Exception e)
		 {
			 JsonException(e,resp);
	     }
	     return resp;
      }

		/**
		 * 查询开奖详情
		 */
	static public TResponse QueryPrizeDetail()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   String paramstr = "";
		   // As in QueryPrizeNo, no prize detail is read from the reply; only the Result block is
		   // mapped into resp.
		   JsonSendString = BuildSendBody("QueryService.QueryPrizeDetail", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   if (Root != null) 
		   {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null)
			  {
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	     }
		 catch (Exception e)
		 {
			 JsonException(e,resp);
	     }
	     return resp;
      }
		
	/**
	 * 获取开奖信息
	 */
	static public TResponse QueryPrizeInfo()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   String paramstr = "";
		   JsonSendString = BuildSendBody("QueryService.QueryPrizeInfo", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   if (Root != null) 
		   {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null)
			  {
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	     }
		 catch (Exception e)
		 {
			 JsonException(e,resp);
	     }
	     return resp;
      }
		
   /**
	 * 查询开奖历史
	 */
	static public TResponse QueryPrizeHistory()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   String paramstr = "";
		   JsonSendString = BuildSendBody("QueryService.QueryPrizeHistory", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   if (Root != null) 
		   {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null)
			  {
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	     }
		 catch (Exception e)
		 {
			 JsonException(e,resp);
	     }
	     return resp;
      }
		/**
		* 查询失败的提款记录列表
		 */
	static public TResponse QueryFailedDrawList()
    {
 	    TResponse resp = getResponse();
        try 
        {
		   String JsonSendString = null;
		   String JsonRecvString = null;
		   String paramstr = "";
		   JsonSendString = BuildSendBody("QueryService.QueryFailedDrawList", paramstr);
		   JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		   JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		   // If result is missing, resp is returned just as getResponse made it.
		   if (Root != null) {
		      JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			  if (result != null) 
			  {
				  JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result, "Result"));
			  }
		   }
	     }
		 catch (Exception e)
		 {
			 JsonException(e,resp);
	     }
	     return resp;
      }

}
