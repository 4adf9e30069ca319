/*
 * Client calls that place a bet, query ticket and win state, and list wins and bets against
 * csServerUrl. Each method turns its arguments into named JSON fragments with JsonUtils, joins
 * them with commas, and wraps them via BuildSendBody under a "BetService.<method>" name. It then
 * sends the request and parses the reply, mapping result.Result onto the TResponse from
 * getResponse; the list queries also read an array from result into the caller's list. Any
 * exception goes with that TResponse to JsonException, and the same TResponse is returned either
 * way.
 */
package com.branorex.services;

import android.text.format.Time;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BetService extends JsonService {
	/**
	 * 投注
	 * @param LottID
	 * @param Issue
	 * @param BetContent
	 * @param Multiple
	 * @return
	 */
	public static TResponse Bet(int LottID,String Issue,String BetContent,int Multiple){
		TResponse resp = getResponse();
		try{
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(LottID,"LottID");
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(Issue,"Issue");
			String paramstr2 = JsonUtils.cxmGetRoJsonStr(BetContent,"BetContent");
			String paramstr3 = JsonUtils.cxmGetRoJsonStr(Multiple,"Multiple");
			// Four fragments joined with three commas, in the order LottID, Issue, BetContent,
			// Multiple.
			String paramstr = paramstr0+","+
				paramstr1+","+
				paramstr2+","+
				paramstr3
			;
			String JsonSendString = BuildSendBody("BetService.Bet",paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			// A missing root or result object leaves resp as getResponse built it, and no error is
			// raised here.
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
				if (result != null) {
					JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result,"Result"));
				}
			}
		}catch (Exception e) {
			JsonException(e,resp);
		}
		return resp;
	}
	
	/**
	 * 查询出票状态
	 * @param OrderID
	 * @return
	 */
	public static TResponse QueryOrderState(String OrderID){
		TResponse resp = getResponse();
		try{
			// A single parameter needs no comma joining.
			String paramstr = JsonUtils.cxmGetRoJsonStr(OrderID,"OrderID");
			String JsonSendString = BuildSendBody("BetService.QueryOrderState",paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
				if (result != null) {
					JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result,"Result"));
				}
			}
		}catch (Exception e) {
			JsonException(e,resp);
		}
		return resp;
	}
	
	/**
	 * 查询中奖信息
	 * @param OrderID
	 * @return
	 */
	public static TResponse QueryOrderWinState(String OrderID){
		TResponse resp = getResponse();
		try{
			String paramstr = JsonUtils.cxmGetRoJsonStr(OrderID,"OrderID");
			// Same request shape as QueryOrderState, differing only in the BetService method name.
			String JsonSendString = BuildSendBody("BetService.QueryOrderWinState",paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
				if (result != null) {
					JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result,"Result"));
				}
			}
		}catch (Exception e) {
			JsonException(e,resp);
		}
		return resp;
	}
	
	
	/**
	 * 中奖信息列表
	 * @param LottID
	 * @param PerdID
	 * @param BeginDate
	 * @param EndDate
	 * @param aPage
	 * @param WinList
	 * @return
	 */
	public static TResponse QueryWinList(int LottID,String PerdID,Time BeginDate,Time EndDate,PageVO aPage,List<WinInfo> WinList ){
		TResponse resp = getResponse();
		try{
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(LottID,"LottID");
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(PerdID,"PerdID");
			String paramstr2 = JsonUtils.cxmGetRoJsonStr(BeginDate,"BeginDate");
			String paramstr3 = JsonUtils.cxmGetRoJsonStr(EndDate,"EndDate");
			String paramstr = paramstr0+","+
				paramstr1+","+
				paramstr2+","+
				paramstr3
			;
			String JsonSendString = BuildSendBody("BetService.QueryWinList",paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
				if (result != null) {
					JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result,"Result"));
					// Result must be mapped first because Succed is read from it; when Succed is
					// false or WinList is absent, the caller's list is never passed to
					// cxmJoToList.
					if(resp.Succed){
						JSONArray jsonArray0 = JsonUtils.cxmGetJsonArray(result,"WinList");
						if(jsonArray0!=null)
							JsonUtils.cxmJoToList(WinList,jsonArray0,WinInfo.class);
					}
				}
			}
		}catch (Exception e) {
			JsonException(e,resp);
		}
		return resp;
	}
	
	
	/**
	 * 投注信息列表
	 * @param LottoID
	 * @param Issue
	 * @param aPage
	 * @param BetList
	 * @return
	 */
	public static TResponse QueryBetList(int LottoID,String Issue,PageVO aPage,List<BetInfo> BetList ){
		TResponse resp = getResponse();
		try{
			// This request sends the lottery key as LottoID, unlike the LottID used by Bet and
			// QueryWinList.
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(LottoID,"LottoID");
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(Issue,"Issue");
			String paramstr = paramstr0+","+
				paramstr1
			;
			String JsonSendString = BuildSendBody("BetService.QueryBetList",paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
				if (result != null) {
					JsonUtils.cxmJoToObject(resp,JsonUtils.cxmGetJsonObject(result,"Result"));
					if(resp.Succed){
						// Bets are read from the array keyed "list" inside result, and only once
						// Succed is set.
						JSONArray jsonArray0 = JsonUtils.cxmGetJsonArray(result,"list");
						if(jsonArray0!=null)
							JsonUtils.cxmJoToList(BetList,jsonArray0,BetInfo.class);
					}
				}
			}
		}catch (Exception e) {
			JsonException(e,resp);
		}
		return resp;
	}
	
}
