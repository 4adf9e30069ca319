/*
 * Wraps the remote account service calls. Each static method builds a request body that names a
 * remote method and a comma-joined list of keyed JSON fragments, posts it to csServerUrl, and
 * parses the reply. Every method returns a TResponse filled from result.Result. Only when its
 * Succed flag is set are the caller-supplied output objects filled from the sibling keys of
 * result: the account, the page, the list, the bill state or the draw result. A missing root,
 * result or data key leaves the outputs untouched, and any exception is handed to JsonException
 * along with the same response, so callers must check the returned response before reading outputs
 * they created beforehand.
 */
package com.branorex.services;

import android.text.format.Time;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and hold no state of their own. The request helpers, the server URL and
 * the error handler come from JsonService.
 */
public class AccountService extends JsonService {
    /*
     * 获取账户信息
        a ---> AccountService.GetAccountInfo
        m ---> {}
        o ---> {"Result":{...},"aAccount":{...}}
        */
    public static TResponse GetAccountInfo(Account aAccount)
    {
        // This object is returned on every path, so even an unparseable reply yields whatever
        // getResponse initialised it to.
        TResponse resp = getResponse();
        try
        {
            // The remote method takes no arguments, so the parameter list is empty, matching the
            // empty m object in the header.
            String paramstr = "";
            String JsonSendString = BuildSendBody("AccountService.GetAccountInfo",paramstr);

            // The request runs inside the try block, so a transport failure ends in the catch
            // block rather than escaping to the caller.
            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);

            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            // A null root means the reply text did not parse as an object, and resp is left as
            // created.
            if (Root != null)
            {
                JSONObject result = JsonUtils.cxmGetJsonObject(Root,"result");
                if (result != null)
                {
                    // Copies the Result sub-object's fields onto resp, including the Succed flag
                    // that gates every later step.
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(result, "Result"));
                    // On failure aAccount is not written, so it keeps whatever values the caller
                    // had in it.
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        obj = JsonUtils.cxmGetJsonObject(result, "aAccount");
                        if (obj!=null)
                        {
                            // Fields are copied onto the caller's existing instance rather than
                            // into a new one, so aAccount must be non-null when the server
                            // succeeds.
                            JsonUtils.cxmJoToObject(aAccount, obj);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            // Any exception thrown along the way, from building the request to mapping the reply,
            // is passed here with resp, and resp is still returned below.
            JsonException(E, resp);
        }

        return resp;
    }

    /*
     * 查询资金变更列表
    a ---> AccountService.GetFundsChangeList
    m ---> {"BeginDate":...,"EndDate":...,"aPage":{...}}
    o ---> {"Result":{...},"aPage":{...},"list":[...]}
     */
    public static TResponse GetFundsChangeList(Time BeginDate, Time EndDate,PageVO aPage, List<FundsChange> list)
    {
        TResponse resp = getResponse();
        try
        {
            // Each argument is serialised under its key name, and the three fragments are joined
            // with commas in the same order as the m line of the header.
            String beginDate = JsonUtils.cxmGetRoJsonStr(BeginDate, "BeginDate");
            String endDate = JsonUtils.cxmGetRoJsonStr(EndDate, "EndDate");
            // aPage is sent as the page request and later overwritten with the server's page
            // object, so it serves as both input and output.
            String apage = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
            String paramstr = beginDate+","+endDate+","+apage;
            String JsonSendString = BuildSendBody("AccountService.GetFundsChangeList",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        // The page data from the reply replaces the caller's values only when
                        // present. If it is absent, aPage still holds the request that was sent.
                        obj = JsonUtils.cxmGetJsonObject(robj, "aPage");
                        if (obj != null)
                        {
                            JsonUtils.cxmJoToObject(aPage, obj);
                        }

                        JSONArray obarr;
                        obarr = JsonUtils.cxmGetJsonArray(robj, "list");
                        if (obarr!=null)
                        {
                            // The class token tells cxmJoToList which type to build for each array
                            // element before it is added to the caller's list.
                            JsonUtils.cxmJoToList(list, obarr,FundsChange.class);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }
    /*
     * 充值
    a ---> AccountService.ReCharge
    m ---> {"PayGateId":...,"Money2Charge":...}
    o ---> {"Result":{...},"request":{...}}
     参数说明：
     PayGateId 支付网关ID
     Money2Charge 充值金额
     */
    public static TResponse ReCharge(int PayGateId,float Money2Charge,ChargeContext request)
    {
        TResponse resp = getResponse();
        try
        {
            // The integer gateway id and the float amount are each wrapped with their own key,
            // then comma-joined below in header order.
            String paygateId = JsonUtils.cxmGetRoJsonStr(PayGateId, "PayGateId");
            String money2charge = JsonUtils.cxmGetRoJsonStr(Money2Charge, "Money2Charge");

            String paramstr = paygateId+","+money2charge;
            String JsonSendString = BuildSendBody("AccountService.ReCharge",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        // The reply carries the charge context under the key request, which is
                        // copied onto the caller's ChargeContext.
                        obj = JsonUtils.cxmGetJsonObject(robj, "request");
                        if (obj != null)
                        {
                            JsonUtils.cxmJoToObject(request, obj);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }
    /*
     * 获取充值结果信息
     * m ---> {"billId":...}
    o ---> {"Result":{...},"state":...}
     */
    public static TResponse GetReChargeResult(String billId,TypesWrapper.ROInteger state)
    {
        TResponse resp = getResponse();
        try
        {
            // There is only one parameter, so there is no comma joining, and the fragment alone
            // forms the parameter string.
            String paramstr = JsonUtils.cxmGetRoJsonStr(billId, "billId");

            String JsonSendString = BuildSendBody("AccountService.GetReChargeResult",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        // The state is read from the result object itself, beside Result rather
                        // than inside it. It is written to the wrapper only on success, so on
                        // failure state.Value keeps its prior value.
                        state.Value = JsonUtils.cxmJoToint(robj,"state");
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }

    /*
     * 查询充值记录
    a ---> AccountService.QueryReChargeList
    m ---> {"BeginDate":...,"EndDate":...,"aPage":{...}}
    o ---> {"Result":{...},"aPage":{...},"list":[...]}
     */
    public static TResponse QueryReChargeList(Time BeginDate, Time EndDate, PageVO aPage, List<ChargeInfo> list)
    {
        TResponse resp = getResponse();
        try
        {
            // Same parameter layout as GetFundsChangeList. Only the remote method name and the
            // list element type differ.
            String begindate = JsonUtils.cxmGetRoJsonStr(BeginDate, "BeginDate");
            String enddate = JsonUtils.cxmGetRoJsonStr(EndDate, "EndDate");
            String apage = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
            String paramstr = begindate+","+enddate+","+apage;
            String JsonSendString = BuildSendBody("AccountService.QueryReChargeList",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        obj = JsonUtils.cxmGetJsonObject(robj, "aPage");
                        if (obj != null)
                        {
                            JsonUtils.cxmJoToObject(aPage, obj);
                        }

                        JSONArray obarr;
                        obarr = JsonUtils.cxmGetJsonArray(robj, "list");
                        if (obarr!=null)
                        {
                            // Each element of the list array becomes a ChargeInfo appended to the
                            // caller's list.
                            JsonUtils.cxmJoToList(list, obarr,ChargeInfo.class);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }

    /*
     * 查询提现记录
    a ---> AccountService.QueryDrawList
    m ---> {"BeginDate":...,"EndDate":...,"aPage":{...}}
    o ---> {"Result":{...},"aPage":{...},"list":[...]}
     */
    public static TResponse QueryDrawList(Time BeginDate, Time EndDate,PageVO aPage, List<DrawInfo> list)
    {
        TResponse resp = getResponse();
        try
        {
            // Dates and page are serialised the same way as in the other list queries, keeping the
            // BeginDate, EndDate, aPage order.
            String beginDate = JsonUtils.cxmGetRoJsonStr(BeginDate, "BeginDate");
            String endDate = JsonUtils.cxmGetRoJsonStr(EndDate, "EndDate");
            String apage = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
            String paramstr = beginDate+","+endDate+","+apage;
            String JsonSendString = BuildSendBody("AccountService.QueryDrawList",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        obj = JsonUtils.cxmGetJsonObject(robj, "aPage");
                        if (obj != null)
                        {
                            JsonUtils.cxmJoToObject(aPage, obj);
                        }

                        JSONArray obarr;
                        obarr = JsonUtils.cxmGetJsonArray(robj, "list");
                        if (obarr!=null)
                        {
                            // Records are mapped to DrawInfo, the same type that Draw sends as its
                            // request payload.
                            JsonUtils.cxmJoToList(list, obarr,DrawInfo.class);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }


    /*
    * 申请提现
        a ---> AccountService.Draw
        m ---> {"DrawPassword":...,"DrawInfo":{...}}
        o ---> {"Result":{...},"aDrawResult":{...}}
        */
    public static TResponse Draw(String DrawPassword,DrawInfo DrawInfo,DrawResult aDrawResult)
    {
        TResponse resp = getResponse();
        try
        {
            // The password is serialised like any other argument and travels in the same body as
            // the draw details.
            String drawpassword = JsonUtils.cxmGetRoJsonStr(DrawPassword, "DrawPassword");
            // The DrawInfo argument shares its name with its type, so this line refers to the
            // parameter instance, and the resulting fragment is keyed DrawInfo.
            String drawinfo = JsonUtils.cxmGetRoJsonStr(DrawInfo, "DrawInfo");
            String paramstr = drawpassword+","+drawinfo;
            String JsonSendString = BuildSendBody("AccountService.Draw",paramstr);

            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        JSONObject obj;
                        // The outcome is returned under aDrawResult and copied onto the caller's
                        // instance only when present and the call succeeded.
                        obj = JsonUtils.cxmGetJsonObject(robj, "aDrawResult");
                        if (obj != null)
                        {
                            JsonUtils.cxmJoToObject(aDrawResult, obj);
                        }
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }

    /*
     * 获取提现结果信息
     */
    public static TResponse GetDrawResult(String billId,TypesWrapper.ROInteger state)
    {
        TResponse resp = getResponse();
        try
        {
            // This mirrors GetReChargeResult: one billId fragment is sent to a different remote
            // method.
            String paramstr = JsonUtils.cxmGetRoJsonStr(billId, "billId");

            String JsonSendString = BuildSendBody("AccountService.GetDrawResult",paramstr);
            String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);

            JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
            if (Root != null)
            {
                JSONObject robj = JsonUtils.cxmGetJsonObject(Root,"result");

                if (robj != null)
                {
                    JsonUtils.cxmJoToObject(resp, JsonUtils.cxmGetJsonObject(robj, "Result"));
                    if (resp.Succed)
                    {
                        // As in GetReChargeResult, the state is taken from the result object only
                        // on success, so a failed call leaves state.Value unchanged.
                        state.Value = JsonUtils.cxmJoToint(robj,"state");
                    }
                }
            }
        }
        catch (Exception E)
        {
            JsonException(E, resp);
        }

        return resp;
    }
}
