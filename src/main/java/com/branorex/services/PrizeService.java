/*
 * Client calls for draw results. Each static method turns its arguments into named JSON fragments
 * with cxmGetRoJsonStr and joins them with commas. It wraps them with BuildSendBody under a
 * PrizeService method name and sends the body to csServerUrl. From the parsed reply it reads the
 * result object and copies its Result object into the TResponse from getResponse. Only when Succed
 * is then true are the named arrays or objects copied into the caller's output arguments, so
 * callers must check Succed before using them. Exceptions go to JsonException together with the
 * same response before it is returned.
 */
package com.branorex.services;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrizeService extends JsonService {
    /**
     * 获取指定期中奖号码列表
     * @param LottID        彩种标识
     * @param issue         期号
     * @param aPage         分页控制参数
     * @param nList         返回中奖彩票号码列表
     * @return              返回是否执行成功标志,表示错误的错误信息
     */
 static public TResponse GetNumList(int LottID, String issue, PageVO aPage,
                                       List<PN> nList)
	{
		// Starts from getResponse, so if the reply lacks result or Result, this object is returned
		// exactly as created.
		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String lottIDStr = JsonUtils.cxmGetRoJsonStr(
					       LottID, "LottID");
            String issueStr = JsonUtils.cxmGetRoJsonStr(
			           issue, "issue");
            String aPageStr = JsonUtils.cxmGetRoJsonStr(
	                   aPage, "aPage");
            // Fragments go in the order LottID, issue, aPage. The key here is lowercase issue
            // while GetLevelList sends Issue; each key is passed exactly as written.
            String paramstr = lottIDStr +"," +issueStr+","+aPageStr;
		    JsonSendString = BuildSendBody("PrizeService.GetNumList", paramstr); 
		    // An exception thrown here or during parsing jumps to the catch and skips all output
		    // filling.
		    JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null)
		    {
		       // The top-level key is lowercase result, and the status block inside it is
		       // capitalised Result.
		       JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
		       if (result != null)
		       {
			      JsonUtils.cxmJoToObject(resp,
			    		                  JsonUtils.cxmGetJsonObject(result, "Result"));
			      // Outputs are filled only on success, so after a failure nList holds whatever
			      // the caller left in it.
			      if (resp.Succed)
			      {
				     JSONArray aJSONArray = JsonUtils.cxmGetJsonArray(result,
						                                      "nList");
				     // A missing nList array is not treated as an error: resp can report success
				     // while nList stays untouched.
				     if (aJSONArray != null)
				     {
					    JsonUtils.cxmJoToList(nList, aJSONArray,PN.class);
					 }
				  }
			   }
		    }
		}
		catch (Exception e)
		{
	       // The exception and the same resp are passed on together, so any fields already mapped
	       // into resp are still in it.
	       JsonException(e,resp);
		}
		return resp;
	}
	
/**
 * 获取指定期奖级列表
 * @param LottID      彩种标识
 * @param Issue       期号
 * @param list        返回奖级列表
 * @return            执行结果,成功与否的标志以及错误信息
 */
  static public TResponse GetLevelList(int LottID, String Issue,
                                          List<PrizeLevel> list)
	{
		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String lottIDStr = JsonUtils.cxmGetRoJsonStr(LottID,"LottID");
			String IssueStr = JsonUtils.cxmGetRoJsonStr(Issue,"Issue");
		    String paramstr = lottIDStr +"," +IssueStr;
		    JsonSendString = BuildSendBody("PrizeService.GetLevelList", paramstr);
	        JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null)
		    {
		       JSONObject result  = JsonUtils.cxmGetJsonObject(Root, "result");
		       if (result != null)
		       {
			      JsonUtils.cxmJoToObject(resp,
			    		                  JsonUtils.cxmGetJsonObject(result, "Result"));
			      if (resp.Succed)
			      {
				     // Same flow as GetNumList but with no paging argument, and the array is read
				     // from key list.
				     JSONArray aJSONArray = JsonUtils.cxmGetJsonArray(result,"list");
				     if (aJSONArray != null)
				     {
					    JsonUtils.cxmJoToList(list, aJSONArray, PrizeLevel.class);
					 }
				  }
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
 * 获取开奖摘要列表
 * @param idList     指定的彩种列表
 * @param briefList  返回摘要列表
 * @return           执行结果,成功与否的标志和错误信息
 */
static public TResponse GetBriefList(List<String> idList, List<PrizeBrief> briefList)
	{
		TResponse resp = getResponse();
		try {
			String JsonSendString = null;
			String JsonRecvString = null;
			// The whole id list is sent as one named fragment, so there is no comma join here.
			String paramstr = JsonUtils.cxmGetRoJsonStr(idList, "idList");
		    JsonSendString = BuildSendBody("PrizeService.GetBriefList", paramstr);
	        JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null)
		    {
		       JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
		       if (result != null)
		       {
			      JsonUtils.cxmJoToObject(resp,
			    		                  JsonUtils.cxmGetJsonObject(result, "Result"));
			      if (resp.Succed)
			      {
				     JSONArray aJSONArray = JsonUtils.cxmGetJsonArray(result,"briefList");
				     if (aJSONArray != null)
				     {
					    JsonUtils.cxmJoToList(briefList, aJSONArray , PrizeBrief.class);
					 }
				  }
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
 * 查询指定期开奖信息
 * @param LottID    彩种标识
 * @param Issue     期号
 * @param brief     返回此期开奖摘要
 * @param levList   返回此期所有奖级列表
 * @return          执行结果信息
 */
 static public TResponse GetIssueLevel(int LottID,String Issue,
                                          PrizeBrief brief, List<PrizeLevel> levList)
	{
		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String paramstr = JsonUtils.cxmGetRoJsonStr(LottID,"LottID") + ","
					+ JsonUtils.cxmGetRoJsonStr(Issue,"Issue");
			JsonSendString = BuildSendBody("PrizeService.GetIssueLevel", paramstr);
	        JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null)
		    {
			   JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			   if (result != null) 
			   {
				  JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(result, "Result"));
				  if (resp.Succed) 
				  {
				     // brief and levList are read independently: either may be absent from the
				     // reply while the other is still filled.
				     JSONObject aJSONObject = JsonUtils.cxmGetJsonObject(result, "brief");
				     if (aJSONObject != null)
				     {
				    	// Fills the caller's PrizeBrief in place instead of returning a new
				    	// object.
				    	JsonUtils.cxmJoToObject(brief, aJSONObject);
				     }
					 JSONArray aJSONArray = JsonUtils.cxmGetJsonArray(result, "levList");
					 if (aJSONArray != null) 
					 {
				        JsonUtils.cxmJoToList(levList, aJSONArray,PrizeLevel.class);
					 }
				   }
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
