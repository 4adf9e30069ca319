/*
 * Account calls for password changes, profile, identity and bank updates, paged win and bet
 * history, and a single bet's detail. Each static method serialises its arguments as named JSON
 * fragments joined by commas in parameter order. It sends them through BuildSendBody and
 * cxm_http_request to csServerUrl, then copies result.Result into the TResponse from getResponse.
 * The five update methods return only that status. The query methods also write back into
 * caller-supplied objects (the page, the result list or the bet detail), but only when Succed is
 * true. Exceptions go to JsonException with the response before it is returned.
 */
package com.branorex.services;

import android.text.format.Time;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserService extends JsonService {
    /**
     * 修改密码
     * @param Password      原始密码
     * @param NewPassword   新密码
     * @return              修改成功与否的标志,错误码和错误信息
     */
	 static public TResponse ChagePassword(String Password,String NewPassword)
	{
		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String PSDStr = JsonUtils.cxmGetRoJsonStr(Password, "Password");
			String NewPSDStr = JsonUtils.cxmGetRoJsonStr(NewPassword, "NewPassword");
		    // Both passwords travel in one body, Password first and then NewPassword.
		    String paramstr = PSDStr + "," + NewPSDStr;
		    // The method name sent is ChagePassword, exactly as written here.
		    JsonSendString = BuildSendBody("UserService.ChagePassword", paramstr);
		    JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null) 
		    {
			   JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			   if (result != null) 
			   {
				  // No payload besides Result is read, so the outcome is known only from resp.
				  JsonUtils.cxmJoToObject(resp,
						                 JsonUtils.cxmGetJsonObject(result,"Result"));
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
	 * 修改提款密码
	 * @param Password     原始提款密码
	 * @param NewPassword  新提款密码
	 * @return             执行成功与否的标志,错误码和消息
	 */
	static public TResponse ChangeDrawPassword(String Password, String NewPassword)
	{
	   	TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
		    String PSDStr = JsonUtils.cxmGetRoJsonStr(Password, "Password");
			String NewPSDStr = JsonUtils.cxmGetRoJsonStr(NewPassword, "NewPassword");
		    String paramstr = PSDStr + "," + NewPSDStr;
		    // Uses the same keys Password and NewPassword as ChagePassword; only the server method
		    // name tells the two calls apart.
		    JsonSendString = BuildSendBody("UserService.ChangeDrawPassword", paramstr);
		    JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null) 
		    {
			   JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			   if (result != null) 
			   {
				  JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(result, "Result"));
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
 *　修改用户信息
 * @param UserInfo      待修改的用户信息
 * @return              修改成功与否的标志，错误码及说明
 */
 static public TResponse UpdateUserInfo(XGUserAccount UserInfo)
	{
	 	TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			// The whole XGUserAccount is sent as a single UserInfo fragment.
			String paramstr = JsonUtils.cxmGetRoJsonStr(UserInfo, "UserInfo");
		    JsonSendString = BuildSendBody("UserService.UpdateUserInfo", paramstr);
		    JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null)
		    {
			   JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			   if (result != null)
			   {
				  JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(result, "Result"));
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
 * 修改身份信息
 * @param UserInfo    用户信息
 * @return            执行修改成功与否的标志,错误码和消息
 */
 static public TResponse	UpdateIDInfo(XGUserAccount UserInfo)
	{
 		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String paramstr = JsonUtils.cxmGetRoJsonStr(UserInfo, "UserInfo");
			// Sends the same UserInfo fragment as UpdateUserInfo; only the method name differs.
			JsonSendString = BuildSendBody("UserService.UpdateIDInfo", paramstr);
		    JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
		    JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
		    if (Root != null) 
		    {
			   JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			   if (result != null)
			   {
				  JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(result, "Result"));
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
 * 修改银行卡信息
 * @param BankCard      用户要修改的银行卡信息
 * @return              执行修改成功与否的标志,错误码和消息
 */
static public TResponse UpdateBankInfo(BankAccount BankCard)
	{
    	TResponse resp = getResponse();
		try 
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			// Only the BankAccount is sent, under key BankCard.
			String paramstr = JsonUtils.cxmGetRoJsonStr(BankCard,
						                               "BankCard");
			JsonSendString = BuildSendBody(
					         "UserService.UpdateBankInfo", paramstr);
			JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) 
			{
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) 
				{
					JsonUtils.cxmJoToObject(resp,
							               JsonUtils.cxmGetJsonObject(result,
							               "Result"));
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
 * 查询中奖日志
 * @param BeginDate     开始日期
 * @param EndDate       终止日期
 * @param aPage         分页参数
 * @param WinList       返回中奖列表
 * @return              执行查询成功与否的标志,错误码和消息
 */
static public TResponse QueryWinList(Time BeginDate,Time EndDate,
		                                PageVO aPage,List<WinInfo> WinList)
	{
		TResponse resp = getResponse();
		try
		{
			String JsonSendString = null;
			String JsonRecvString = null;
			String BeginDateStr = JsonUtils.cxmGetRoJsonStr(
					             BeginDate, "BeginDate");
			String EndDateStr = JsonUtils.cxmGetRoJsonStr(EndDate, "EndDate");
			String aPageStr = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
			// Fragment order is BeginDate, EndDate, aPage.
			String paramstr = BeginDateStr + "," + EndDateStr + "," + aPageStr;
			JsonSendString = BuildSendBody(
					         "UserService.QueryWinList", paramstr);
			JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) 
			{
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) 
				{
					JsonUtils.cxmJoToObject(resp,
							               JsonUtils.cxmGetJsonObject(result,
							               "Result"));
					if (resp.Succed) 
					{
						// aPage is both input and output: after success, the page object in the
						// reply is copied back into the caller's PageVO.
						JSONObject JSON_aPage = JsonUtils.cxmGetJsonObject(result,
									              "aPage");
						if (JSON_aPage != null) 
						{
							// Copied before WinList is read, so the caller's page is updated even
							// when the list is absent.
							JsonUtils.cxmJoToObject(aPage, JSON_aPage);
						}
						JSONArray JArray_WinList = JsonUtils.cxmGetJsonArray(result,
									                        "WinList");
						if (JArray_WinList != null) 
						{
							// Each WinList element is built as WinInfo, which extends BetInfo.
							JsonUtils.cxmJoToList(WinList, JArray_WinList,
									             WinInfo.class);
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
 * 查询投注记录
 * @param BeginDate    开始日期
 * @param EndDate      终止日期
 * @param LottID       彩种编号
 * @param IssueId      期号
 * @param Status       投注状态
 * @param aPage        分页参数
 * @param BetList      返回投注列表
 * @return             执行查询成功与否的标志,错误码和消息
 */
static public TResponse QueryBetList(Time BeginDate,
		                                Time EndDate, int LottID, String IssueId,
		                                String Status, PageVO aPage, List<BetInfo> BetList) 
	{
		TResponse resp = getResponse();
		try 
		{
			// Initialised to empty strings rather than null; both are overwritten before they are
			// read, so this has no effect on the call.
			String JsonSendString = "";
			String JsonRecvString = "";
			String BeginDateStr = JsonUtils.cxmGetRoJsonStr(BeginDate,"BeginDate");
			String EndDateStr = JsonUtils.cxmGetRoJsonStr(EndDate, "EndDate");
			String LottIDStr = JsonUtils.cxmGetRoJsonStr(LottID, "LottID");
			String IssueIdStr = JsonUtils.cxmGetRoJsonStr(IssueId, "IssueId");
			String StatusStr = JsonUtils.cxmGetRoJsonStr(Status, "Status");
			String aPageStr = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
			// Six fragments in parameter order: BeginDate, EndDate, LottID, IssueId, Status,
			// aPage.
			String paramstr = BeginDateStr + "," + EndDateStr + "," + LottIDStr
					+ "," + IssueIdStr + "," + StatusStr + "," + aPageStr;
			JsonSendString = BuildSendBody("UserService.QueryBetList",
					            paramstr);
			JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null)
			{
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null)
				{
					JsonUtils.cxmJoToObject(resp,
							               JsonUtils.cxmGetJsonObject(result,
							               "Result"));
					if (resp.Succed) 
					{
						JSONObject JSON_aPage = JsonUtils.cxmGetJsonObject(result,
								             "aPage");
						if (JSON_aPage != null) 
						{
							// Overwrites the caller's PageVO with the reply's page, as in
							// QueryWinList.
							JsonUtils.cxmJoToObject(aPage,JSON_aPage);
						}
						JSONArray JArray_BetList = JsonUtils.cxmGetJsonArray(result,
								                  "BetList");
						if (JArray_BetList != null) 
						{
							JsonUtils.cxmJoToList(BetList, JArray_BetList,
									             BetInfo.class);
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
 * 获取投注详情
 * @param ApplyID        需要获取的投注申请标识
 * @param aBetInfo       返回详细的投注信息
 * @return               执行成功与否的标志，错误码及消息
 */

static public TResponse GetBetDetail(String ApplyID, BetInfo aBetInfo) 
	{
		TResponse resp = getResponse();
		try 
		{
			String JsonSendString = "";
			String JsonRecvString = "";
			// Only the apply identifier is sent; the detail comes back under key aBetInfo.
			String paramstr = JsonUtils.cxmGetRoJsonStr(ApplyID, "ApplyID");
			JsonSendString = BuildSendBody("UserService.GetBetDetail",
					paramstr);
			JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl); 
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null)
			{
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) 
				{
					JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(
							result, "Result"));
					if (resp.Succed)
					{
						JSONObject JSON_aBetInfo = JsonUtils.cxmGetJsonObject(
								result, "aBetInfo");
						if (JSON_aBetInfo != null) 
						{
							// Fills the caller's BetInfo in place. If the reply lacks aBetInfo,
							// the object keeps its previous contents while resp may still report
							// success.
							JsonUtils.cxmJoToObject(aBetInfo, JSON_aBetInfo);
						}
					}
				}
			}
		} catch (Exception e)
		 {
			JsonException(e,resp);
		}
		return resp;
	}


}
