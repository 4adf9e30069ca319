/*
 * Static client calls to a remote JSON service: each method turns its arguments into a
 * comma-joined parameter string with JsonUtils.cxmGetRoJsonStr, wraps it with BuildSendBody under
 * a method name, posts it to csServerUrl through cxm_http_request and parses the reply. Most calls
 * use the "AppService.<name>" form and map the reply's result.Result onto the TResponse from
 * getResponse(). They copy further fields into caller-supplied objects or lists only after
 * resp.Succed is true. GetFeedbackList, SubmitFeedback and CheckUpdate instead send a local_funcid
 * code with "@"-prefixed keys and judge success from errcode, where "0000" passes and CheckUpdate
 * also accepts "4007". Nothing is cached between calls, and results reach the caller only through
 * the returned resp and the mutable arguments.
 */
package com.branorex.services;

import android.text.format.Time;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and keep no state; getResponse, BuildSendBody, JsonException, csServerUrl
 * and agentCode are not declared here and come from the JsonService side of the hierarchy.
 */
public class AppService extends JsonService{
	/**
	 * 注册 UserInfo:用户信息
	 * 
	 * @param UserInfo
	 */
	public static TResponse Registe(XGUser UserInfo) {
		// Each early return below hands back resp exactly as getResponse() built it, so a null
		// Root or a missing result looks the same to the caller as the default response.
		TResponse resp = getResponse();

		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(UserInfo, "UserInfo");

			// The first argument names the remote method, here "AppService.Registe"; the other
			// AppService calls follow the same "AppService." plus method-name pattern.
			String JsonSendString = BuildSendBody("AppService.Registe",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			// The reply nests a lower-case result object that carries an upper-case Result status
			// and, for calls that return data, the payload fields beside it.
			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			// Copies the nested Result onto resp; the calls that branch on resp.Succed read it
			// right after this step.
			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));

		} catch (Exception e) {
			// Any exception while building, sending or parsing is handed to JsonException together
			// with resp, and the method still returns resp instead of throwing; the same catch
			// closes every call here.
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 登录 LoginCode:登录码 Password:登陆密码 XGUserInfo:返回用户
	 * 
	 * @param LoginCode
	 * @param Password
	 * @param XGUserInfo
	 */
	public static TResponse Login(String LoginCode, String Password,
			XGUserAccount XGUserInfo) {
		// XGUserInfo is an out parameter: it is written from result.XGUserInfo only after
		// resp.Succed is true, so on any failure it keeps whatever the caller put in it.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(LoginCode, "LoginCode");
			// Parameters are joined with commas in argument order, here LoginCode then Password;
			// each extra argument needs its own cxmGetRoJsonStr piece and separating comma.
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(Password, "Password");

			String JsonSendString = BuildSendBody("AppService.Login", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			// Returning here on a reported failure keeps XGUserInfo untouched.
			if (!resp.Succed)
				return resp;

			JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result,
					"XGUserInfo");
			// A successful reply without XGUserInfo still returns a successful resp while the
			// argument stays unchanged.
			if (jsonObject0 == null)
				return resp;
			JsonUtils.cxmJoToObject(XGUserInfo, jsonObject0);

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 身份校验 AppID:应用代码 AppVer:应用版本号 LoginCode:登录码 Password:登陆密码
	 * XGUser:返回用户
	 * 
	 * @param AppID
	 * @param AppVer
	 * @param LoginCode
	 * @param Password
	 * @param XGUser
	 */
	public static TResponse Auth(int AppID, int AppVer, String LoginCode,
			String Password, XGUserAccount XGUser) {
		// Same flow as Login, but AppID and AppVer go ahead of the credentials and the user is
		// copied from result.XGUser into the XGUser argument.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(AppID, "AppID");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(AppVer, "AppVer");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(LoginCode, "LoginCode");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(Password, "Password");

			String JsonSendString = BuildSendBody("AppService.Auth", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result,
					"XGUser");
			if (jsonObject0 == null)
				return resp;
			JsonUtils.cxmJoToObject(XGUser, jsonObject0);

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 注销
	 */
	public static TResponse Logout() {
		TResponse resp = getResponse();
		try {

			// No arguments are sent; the body carries an empty parameter string and only resp is
			// updated.
			String paramstr = "";

			String JsonSendString = BuildSendBody("AppService.Logout", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 获取图形验证码, dataList 依次添加 picCertKey:图形验证码键值 picBytes:图形数据
	 */
	public static TResponse GetPicCaptcha(List<String> dataList) {
		// dataList receives results by position rather than by name, so the caller must read them
		// in the order they are appended below.
		TResponse resp = getResponse();
		try {

			String paramstr = "";

			String JsonSendString = BuildSendBody("AppService.GetPicCaptcha",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);

			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");

			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			// Both values are taken as strings; picBytes stays in whatever text form the reply
			// carries and is not decoded here.
			String picCertKey = JsonUtils.cxmJoToString(result, "picCertKey");
			String picBytes = JsonUtils.cxmJoToString(result, "picBytes");

			// Key first, then picture data: with an empty list they land at index 0 and 1, but a
			// list that already holds n items puts them at n and n+1.
			dataList.add(picCertKey);
			dataList.add(picBytes);

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 获取短信验证码 MobileNo:手机 PicCertKey:图形验证码键值 PicCertCode:图形验证码
	 * 
	 * @param MobileNo
	 * @param PicCertKey
	 * @param PicCertCode
	 */
	public static TResponse GetSMSCaptcha(String MobileNo, String PicCertKey,
			String PicCertCode) {
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			// PicCertKey pairs with the key GetPicCaptcha appends first to dataList, and
			// PicCertCode is the code read from that picture, so GetPicCaptcha has to run before
			// this call.
			paramstr = JsonUtils.cxmGetRoJsonStr(MobileNo, "MobileNo");
			paramstr += ","
					+ JsonUtils.cxmGetRoJsonStr(PicCertKey, "PicCertKey");
			paramstr += ","
					+ JsonUtils.cxmGetRoJsonStr(PicCertCode, "PicCertCode");

			String JsonSendString = BuildSendBody("AppService.GetSMSCaptcha",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 重置密码 MobileNo:手机 SmsCertCode:短信验证码 NewPassword:新密码
	 * 
	 * @param MobileNo
	 * @param SmsCertCode
	 * @param NewPassword
	 */
	public static TResponse ResetPassword(String MobileNo, String SmsCertCode,
			String NewPassword) {
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			// Sends phone, SMS code and new password in that order; whether the reset took effect
			// is known only from resp.
			paramstr = JsonUtils.cxmGetRoJsonStr(MobileNo, "MobileNo");
			paramstr += ","
					+ JsonUtils.cxmGetRoJsonStr(SmsCertCode, "SmsCertCode");
			paramstr += ","
					+ JsonUtils.cxmGetRoJsonStr(NewPassword, "NewPassword");

			String JsonSendString = BuildSendBody("AppService.ResetPassword",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 检查用户是否存在 LoginCode:登录码 LoginType:登录类型 CheckResult:检查结果
	 * 
	 * @param LoginCode
	 * @param LoginType
	 * @param CheckResult
	 */
	public static TResponse CheckUser(String LoginCode, String LoginType,
			CheckUserResult CheckResult) {
		// CheckResult is filled from result.CheckResult only on success; LoginType is passed
		// through as a plain string and not checked here.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(LoginCode, "LoginCode");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(LoginType, "LoginType");

			String JsonSendString = BuildSendBody("AppService.CheckUser",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result,
					"CheckResult");
			if (jsonObject0 == null)
				return resp;
			JsonUtils.cxmJoToObject(CheckResult, jsonObject0);

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 反馈信息列表集合
	 * 
	 * @param AppID
	 * @param aPage
	 * @param list
	 */

	public static TResponse GetFeedbackList(int AppID, PageVO aPage,
			List<Feedback> list) {

		// Uses the local_funcid form with function 6202: aPage supplies PageIndex and PageSize, is
		// overwritten from the reply's aPage on success, and each reply item is appended to list
		// as a Feedback.
		TResponse resp = getResponse();
		try {
			String paramstr = "";

			String local_funcid = "6202";// 函数代码
			// The function code goes both into the @local_funcid parameter and into the method
			// name, so BuildSendBody receives "local_funcid6202".
			paramstr += JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(agentCode, "@agentcode") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(AppID, "@AppID") + ",";
			// @AppName is sent as an empty string, so AppID is the only application value in this
			// request.
			paramstr += JsonUtils.cxmGetRoJsonStr("", "@AppName") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(aPage.PageIndex, "@PageIndex") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(aPage.PageSize, "@PageSize") + ",";

			String JsonSendString = BuildSendBody("local_funcid" + local_funcid,
					paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			// 去掉响应中键名的 "@" 前缀
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonUtils
					.cxmStripKeyAt(JsonRecvString));
			if (Root == null)
				return resp;
			// Here errcode is read without "@" because the "@" was stripped from every key name;
			// values keep theirs. If errcode is missing, getString throws, and the exception is
			// routed into resp.
			String errcode = Root.getString("errcode");
			String errdesc = Root.getString("errdesc");
			// Only the exact string "0000" counts as success; any other code sets Succed false and
			// leaves aPage and list as they were.
			if ("0000".equals(errcode)) {
				resp.Succed = true;
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				JSONObject pagjson = JsonUtils.cxmGetJsonObject(result, "aPage");
				// Page values are read as strings and parsed with Integer.parseInt, so "20"
				// becomes 20; a non-numeric value throws NumberFormatException, which reaches the
				// catch after Succed has already been set true.
				aPage.PageSize = Integer.parseInt(pagjson
						.getString("PageSize"));
				aPage.TotalRecord = Integer.parseInt(pagjson
						.getString("TotalRecord"));
				aPage.TotalPage = Integer.parseInt(pagjson
						.getString("TotalPage"));
				aPage.PageIndex = Integer.parseInt(pagjson
						.getString("PageIndex"));
				JSONArray jsonArray1 = result.getJSONArray("list");
				if (jsonArray1 == null)
					return resp;

				// Every field is read with getString, which throws JSONException when a key is
				// absent; items added before such a failure stay in list.
				for (int i = 0; i < jsonArray1.length(); i++) {
					Feedback feedbackbean = new Feedback();
					feedbackbean.Answer = jsonArray1.getJSONObject(i).getString(
							"Answer");
					feedbackbean.AnswerTime = jsonArray1.getJSONObject(i)
							.getString("AnswerTime");
					feedbackbean.AppID = jsonArray1.getJSONObject(i).getString(
							"AppID");
					feedbackbean.AppName = jsonArray1.getJSONObject(i).getString(
							"AppName");
					feedbackbean.DeviceID = jsonArray1.getJSONObject(i).getString(
							"DeviceID");
					feedbackbean.Question = jsonArray1.getJSONObject(i).getString(
							"Question");
					feedbackbean.QuestionTime = jsonArray1.getJSONObject(i)
							.getString("QuestionTime");
					feedbackbean.ReplyBy = jsonArray1.getJSONObject(i).getString(
							"ReplyBy");
					feedbackbean.UserID = jsonArray1.getJSONObject(i).getString(
							"UserID");
					feedbackbean.UserName = jsonArray1.getJSONObject(i).getString(
							"UserName");
					// Appends without clearing list first, so fetching page 1 and then page 2 into
					// the same list accumulates both pages.
					list.add(feedbackbean);
				}
			} else {
				resp.Succed = false;
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 提交反馈
	 * 
	 * @param AppID
	 * @param AppVer
	 * @param DeviceID
	 * @param Contact
	 * @param Comment
	 * @param appname
	 */

	public static TResponse SubmitFeedback(int AppID, int AppVer,
			String DeviceID, String Contact, String Comment, String appname) {
		// Reports only success or failure, decided by "@errcode" being "0000"; nothing else from
		// the reply is handed back.
		TResponse resp = getResponse();
		try {
			String paramstr = "";
			// Submitting feedback uses function code 6201. AppVer and DeviceID are not sent;
			// @username is sent empty and Contact goes as @phone.
			String local_funcid = "6201";// 函数代码
			paramstr += JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(agentCode, "@agentcode") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(AppID, "@AppID") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(appname, "@AppName") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr("", "@username") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(Contact, "@phone") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(Comment, "@Comment");

			String JsonSendString = BuildSendBody("local_funcid" + local_funcid,
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			// This reply is parsed without stripping "@", so keys are read with their prefix,
			// unlike GetFeedbackList.
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;
			String errcode = Root.getString("@errcode");
			String errdesc = Root.getString("@errdesc");
			if ("0000".equals(errcode)) {
				resp.Succed = true;
			} else {
				resp.Succed = false;
			}
		} catch (Exception e) {
			e.printStackTrace();

			JsonException(e, resp);

		}
		return resp;
	}

	/**
	 * 获取通知信息 AppID:应用代码 AppVer:版本号 aPage:分页信息
	 * 
	 * @param AppID
	 * @param AppVer
	 * @param aPage
	 * @param list
	 */
	public static TResponse GetNoticeList(int AppID, int AppVer, PageVO aPage,
			List<Notice> list) {
		// aPage goes out whole under the name aPage and is overwritten from the reply's aPage when
		// present; notices are appended to list through cxmJoToList as Notice instances.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(AppID, "AppID");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(AppVer, "AppVer");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(aPage, "aPage");

			String JsonSendString = BuildSendBody("AppService.GetNoticeList",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);

			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);

			if (Root == null)
				return resp;
			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");

			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			// Both payload parts are optional: a missing aPage or list leaves that argument as it
			// was and does not change resp.
			JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "aPage");
			if (jsonObject0 != null)
				JsonUtils.cxmJoToObject(aPage, jsonObject0);

			JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "list");
			if (jsonArray1 != null)
				JsonUtils.cxmJoToList(list, jsonArray1, Notice.class);

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 获取当前服务器时间
	 * 
	 * @param ServerTime
	 */
	public static TResponse GetServerTime(Time ServerTime) {
		// ServerTime is filled in place, so the caller must pass an existing Time object and read
		// it afterwards.
		TResponse resp = getResponse();
		try {

			String paramstr = "";

			String JsonSendString = BuildSendBody("AppService.GetServerTime",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			// Time.set copies the parsed time into the caller's object; if the call fails before
			// this line, ServerTime keeps its previous value.
			ServerTime.set(JsonUtils.cxmJoToTime(result, "ServerTime"));

		} catch (Exception e) {
			JsonException(e, resp);
		}

		return resp;
	}

	/**
	 * 检查更新 AppID:应用代码 AppVer:当前版本号 Tag:标志 UpdateInfo:应用更新信息
	 * 
	 * @param AppID
	 * @param AppVer
	 * @param Tag
	 * @param UpdateInfo
	 */
	public static TResponse CheckUpdate(int AppID, int AppVer, String Tag,
			AppUpdateInfo UpdateInfo) {
		// Uses function 6002 with @AppID and @AppVer only; Tag is accepted but not sent.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			String local_funcid = "6002";// 函数代码
			paramstr += JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(AppID, "@AppID") + ",";
			paramstr += JsonUtils.cxmGetRoJsonStr(AppVer, "@AppVer");

			String JsonSendString = BuildSendBody("local_funcid" + local_funcid,
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;
			String errcode = Root.getString("@errcode");
			// 0000 与 4007 均视为成功
			if ("0000".equals(errcode) || "4007".equals(errcode)) {
				resp.Succed = true;
			} else {
				resp.Succed = false;
			}
			// The update data is read outside the errcode branch, so UpdateInfo is filled from
			// @result even when errcode was neither "0000" nor "4007"; resp.Succed tells which
			// case applies.
			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "@result");
			// Removing every "@" lets the field names match AppUpdateInfo, for example "@app_id"
			// becomes app_id. Values keep their "@".
			String tempresult = JsonUtils.cxmStripKeyAt(result.toString());
			result = JsonUtils.cxmGetJsonObject(tempresult);
			if (result != null) {
				JsonUtils.cxmJoToObject(UpdateInfo, result);
			}

		} catch (Exception e) {
			JsonException(e, resp);

		}

		return resp;
	}

	/**
	 * 获取应用首页导航列表 AppID:应用代码 AppVer:版本号 Tag:标志 navList:首页导航列表
	 * 
	 * @param AppID
	 * @param AppVer
	 * @param Tag
	 * @param navList
	 */
	public static TResponse GetNavList(int AppID, int AppVer, String Tag,
			List<KeyValue> navList) {
		// Sends AppID, AppVer and Tag, and on success appends result.navList to navList as
		// KeyValue objects; an absent navList is not treated as an error.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(AppID, "AppID");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(AppVer, "AppVer");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(Tag, "Tag");

			String JsonSendString = BuildSendBody("AppService.GetNavList",
					paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			JSONArray jsonArray0 = JsonUtils
					.cxmGetJsonArray(result, "navList");
			if (jsonArray0 != null)
				JsonUtils.cxmJoToList(navList, jsonArray0, KeyValue.class);

		} catch (Exception e) {
			JsonException(e, resp);

		}

		return resp;
	}

	/**
	 * 添加或修改应用会话数据 key:键值 value:内容 typeID:类型
	 * 
	 * @param key
	 * @param value
	 * @param typeID
	 */
	public static TResponse SetSessionValue(String key, String value, int typeID) {
		// Sends key, value and typeID in that order; the server's answer reaches the caller only
		// through resp.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(key, "key");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(value, "value");
			paramstr += "," + JsonUtils.cxmGetRoJsonStr(typeID, "typeID");

			String JsonSendString = BuildSendBody(
					"AppService.SetSessionValue", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));

		} catch (Exception e) {
			JsonException(e, resp);

		}

		return resp;
	}

	/**
	 * 获取应用会话数据 key:键值
	 * 
	 * @param key
	 * @param value
	 */
	public static TResponse GetSessionValue(String key, String value) {
		// Only key is sent; the outcome reaches the caller through resp.
		TResponse resp = getResponse();
		try {

			String paramstr = "";
			paramstr = JsonUtils.cxmGetRoJsonStr(key, "key");

			String JsonSendString = BuildSendBody(
					"AppService.GetSessionValue", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString,
					csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root == null)
				return resp;

			JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
			if (result == null)
				return resp;

			JsonUtils.cxmJoToObject(resp,
					JsonUtils.cxmGetJsonObject(result, "Result"));
			if (!resp.Succed)
				return resp;

			JsonUtils.cxmJoToString(result, "value");

		} catch (Exception e) {
			JsonException(e, resp);

		}

		return resp;
	}
}
