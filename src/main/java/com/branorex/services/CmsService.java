/*
 * Static client calls to a remote content server. Each method joins JSON name/value fragments with
 * commas, wraps them with BuildSendBody under a method name, posts the body to csServerUrl and
 * parses the reply. It then copies the returned data into caller-supplied out-parameters (lists,
 * beans, PageVO) and returns a TResponse whose Succed flag says whether those outputs hold valid
 * data. The "local_funcid" calls check an errcode at the reply root, while the "CmsService.*"
 * calls map result.Result onto the TResponse. Exceptions are caught and recorded in the response,
 * so callers see Succed false rather than a thrown exception.
 */
package com.branorex.services;

import com.branorex.bean.BranorexArticleBean;
import com.branorex.utils.Common;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmsService extends JsonService {

  
	
	/**
	 * 取得列表
	 * @param bigclassid 大类别ID  可空 或者  0：所有的
	 * @param smallclassid 小类别ID  可空 或者  0：所有的
	 * @param aPage  [in/out] 分页信息，PageIndex 与 PageSize 必填
	 * @param list  [out] 资讯列表
	 * @return 
	 */
	public static TResponse GetBranorexArticleList(String bigclassid,String smallclassid ,PageVO aPage,List<BranorexArticleBean> list) {
		// getResponse starts with Succed false and ErrorCode -1, so any path that falls through
		// without setting Succed reports failure.
		TResponse resp = getResponse();

		try {
			// 构建参数及业务体
			String paramstr = "";
			// The id is sent twice: as the @local_funcid parameter and, prefixed, as the method
			// name for BuildSendBody, e.g. "local_funcid" + "6301" gives "local_funcid6301".
			String local_funcid = "6301";

			// Every fragment but the last is followed by a comma, because BuildSendBody places the
			// string inside braces unchanged; a comma after the last fragment would end the params
			// object with ",}".
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(JsonService.agentCode, "@agentcode")+ ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppID, "@AppID") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppName, "@AppName") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(bigclassid, "@bigclassid") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(smallclassid, "@smallclassid") + ",";
			// aPage must be non-null with PageIndex and PageSize set; all four page fields are
			// overwritten from the reply on success, so the object is in/out.
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(aPage.PageIndex, "@pageindex") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(aPage.PageSize, "@pagesize");

			
			String JsonSendString = BuildSendBody("local_funcid"+local_funcid, paramstr);
			

				System.out.println("---39  Class = CmsService.java | GetBranorexArticleList() csServerUrl="+csServerUrl+" in="+JsonSendString);
				
					
				
				String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
				
			

			// The raw reply goes through cxmStripKeyAt before parsing; the "CmsService.*" calls
			// below parse the reply string directly.
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonUtils.cxmStripKeyAt(JsonRecvString));
			// A null parse result skips everything and returns resp still marked failed.
			if (Root != null) {
				System.out.println("---44 Class = CmsService.java | GetBranorexArticleList() out="+Root);
				// org.json getString throws when the key is absent, so a reply without errcode or
				// errdesc lands in the catch and is reported as failure.
				String errcode=  Root.getString("errcode");
				String errdesc = Root.getString("errdesc");
					
				// Only the exact string "0000" counts as success; any other code sets Succed false
				// explicitly.
				if("0000".equals(errcode)){
					// Succed is set before the page and list are parsed; if parsing later throws,
					// the catch resets it to false, but list may already hold the beans added
					// before the failure.
					resp.Succed = true;
					JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
					JSONObject pagjson = JsonUtils.cxmGetJsonObject(result,"aPage");
					// Page values arrive as strings and are parsed, e.g. "PageSize":"10" gives 10;
					// a non-numeric value throws NumberFormatException, which ends in the catch.
					aPage.PageSize =  Integer.parseInt(pagjson.getString("PageSize"));
					aPage.TotalRecord =Integer.parseInt(pagjson.getString("TotalRecord"));
					aPage.TotalPage=Integer.parseInt(pagjson.getString("TotalPage"));
					aPage.PageIndex =Integer.parseInt(pagjson.getString("PageIndex"));
					
					// org.json getJSONArray throws when "list" is missing or not an array, which
					// also ends in the catch with Succed reset to false.
					JSONArray jsonArray1 = result.getJSONArray("list");
					if (jsonArray1 != null) {
						// Beans are appended to the caller's list, not replacing its contents, so
						// passing a non-empty list mixes earlier entries with this page.
						for(int i=0;i<jsonArray1.length();i++){
							BranorexArticleBean haowaibean =new BranorexArticleBean();
							haowaibean.newsfrom=jsonArray1.getJSONObject(i).getString("newsfrom");
							haowaibean.newsid=jsonArray1.getJSONObject(i).getString("newsid");
							haowaibean.newsinfo=jsonArray1.getJSONObject(i).getString("newsinfo");
							haowaibean.newspicture=jsonArray1.getJSONObject(i).getString("newspicture");
							haowaibean.newstime=jsonArray1.getJSONObject(i).getString("newstime");
							haowaibean.newstitle=jsonArray1.getJSONObject(i).getString("newstitle");
							haowaibean.top=jsonArray1.getJSONObject(i).getString("top");
							haowaibean.tuijian1=jsonArray1.getJSONObject(i).getString("tuijian1");
							haowaibean.tuijian2=jsonArray1.getJSONObject(i).getString("tuijian2");
							list.add(haowaibean);
						}
						return resp;
					}
				}else{
					resp.Succed=false;
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}
	
	public static TResponse GetBranorexArticle(String newsid,BranorexArticleBean article) {
		TResponse resp = getResponse();

		try {
			
			// 构建参数及业务体
			String paramstr = "";
			String local_funcid = "6302";

			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(JsonService.agentCode, "@agentcode")+ ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppID, "@AppID") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppName, "@AppName") + ",";
			paramstr = paramstr + JsonUtils.cxmGetRoJsonStr(newsid, "@newsid");

				
			
			String JsonSendString = BuildSendBody("local_funcid"+local_funcid, paramstr);
			
			System.out.println("Class = CmsService.java | GetBranorexArticle() in="+JsonSendString);
	
				String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
				
			

			// Same root stripping as the list call before parsing.
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonUtils.cxmStripKeyAt(JsonRecvString));
			if (Root != null) {
				System.out.println("Class = CmsService.java | GetBranorexArticle()  out="+Root);
				String errcode=  Root.getString("errcode");
				String errdesc = Root.getString("errdesc");
					
				if("0000".equals(errcode)){
					JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
					JSONObject news = JsonUtils.cxmGetJsonObject(result,"news");
					// Succed is set before the fields are copied; a missing key throws, the catch
					// resets Succed to false, and article is left partly filled.
					resp.Succed = true;
				
					article.newscontent=news.getString("content");
					article.newstime=news.getString("sendtime");
					article.newsumary=news.getString("newsumary");
					article.smallclassid=news.getString("smallclassid");
					article.author=news.getString("author");
					article.newstitle=news.getString("title");
					article.newsfrom=news.getString("from");
					return resp;
				}else{
					resp.Succed=false;
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}
	
	/**
	 * 获取频道列表
	 * 
	 * @param id
	 *            频道id,为""表示取所有频道
	 * @param list
	 *            [out]频道列表
	 * @return TResponse
	 */
	public static TResponse GetChannelList(String id, List<Channel> list) {
		TResponse resp = getResponse();

		try {
			// The "CmsService.*" calls use plain parameter names with no @ prefix; a single
			// fragment needs no separating comma.
			String paramstr = JsonUtils.cxmGetRoJsonStr(id, "id");

			String JsonSendString = BuildSendBody("CmsService.GetChannelList", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			// The status for these calls comes from result.Result mapped onto resp, so Succed and
			// ErrorCode are whatever the server put there.
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					// If Result says success but "list" is absent, the method still returns with
					// Succed true and the caller's list untouched.
					if (resp.Succed) {
						JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "list");
						if (jsonArray1 != null) {
							// cxmJoToList fills list from the array, building one Channel per
							// element.
							JsonUtils.cxmJoToList(list, jsonArray1, Channel.class);
							return resp;
						}
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 取最新的rss信息
	 * 
	 * @param idList
	 *            频道id列表.
	 * @param typeId
	 *            类型id
	 * @param list
	 *            [out] 返回的文章列表
	 * @return TResponse 操作结果信息
	 */
	public static TResponse GetRss(List<String> idList, int typeId, List<Article> list) {
		TResponse resp = getResponse();

		try {
			// Fragments are joined idList first, then typeId, with a comma between them.
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(idList, "idList");

			String paramstr1 = JsonUtils.cxmGetRoJsonStr(typeId, "typeId");

			String paramstr = paramstr0 + "," + paramstr1;

			String JsonSendString = BuildSendBody("CmsService.GetRss", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "list");
						if (jsonArray1 != null) {
							JsonUtils.cxmJoToList(list, jsonArray1, Article.class);
							return resp;
						}
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 获取一篇文章的内容
	 * 
	 * @param id
	 *            文章id
	 * @param a
	 *            [out] 文章对象
	 * @return TResponse如果resp.succed为true,则获取一篇文章成功.
	 */
	public static TResponse GetArticle(String id, Article a) {
		TResponse resp = getResponse();

		try {
			String paramstr = JsonUtils.cxmGetRoJsonStr(id, "id");

			String JsonSendString = BuildSendBody("CmsService.GetArticle", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				System.out.println("GetArticle in="+paramstr+" out="+Root);
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						// jsonObject0 is reused for the article object "a"; when "a" is absent the
						// method still returns success and leaves a unchanged.
						jsonObject0 = JsonUtils.cxmGetJsonObject(result, "a");
						if (jsonObject0 != null) {
							JsonUtils.cxmJoToObject(a, jsonObject0);
						}
						return resp;
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 获取频道新闻列表
	 * 
	 * @param bigclassid
	 *            频道大类ID
	 * @param smallclassid
	 *            频道小类ID
	 * @param PageIndex
	 *            当前页编号
	 * @param PageSize
	 *            每页多少条记录
	 * @param list
	 *            相关文章列表
	 * @return TRespond
	 */
	public static TResponse GetBranorexArticleList(String bigclassid,String smallclassid ,String PageIndex,String PageSize,List<Article> list) {
		TResponse resp = getResponse();

		try {
			String paramstr="";
			String local_funcid="6301";
			// Builds the same parameter set as the PageVO overload, but the page index and size
			// are passed as caller strings.
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(JsonService.agentCode, "@agentcode") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppID, "@AppID") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(Common.ApkName, "@AppName") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(bigclassid, "@bigclassid") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(smallclassid, "@smallclassid") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(PageIndex, "@pageindex") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(PageSize, "@pagesize");
			String JsonSendString = BuildSendBody("local_funcid"+local_funcid, paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			// Unlike the PageVO overload, the reply is parsed without cxmStripKeyAt, and status is
			// read from result.Result rather than from an errcode at the root.
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				System.out.println("GetBranorexArticleList paramstr="+paramstr+" Root="+Root);
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}
	
	/**
	 * Article-typed variant of the "6302" call. It sends the same fields as the bean overload, but
	 * reads the status from result.Result and maps result.a onto the Article with cxmJoToObject.
	 */
	public static TResponse GetBranorexArticle(String id,Article a) {
		TResponse resp = getResponse();
		try {
			String paramstr="";
			String local_funcid="6302";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(local_funcid, "@local_funcid") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(JsonService.agentCode, "@agentcode") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(Common.AppID, "@AppID") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(Common.ApkName, "@AppName") + ",";
			paramstr= paramstr + JsonUtils.cxmGetRoJsonStr(id, "@newsid");

			String JsonSendString = BuildSendBody("local_funcid"+local_funcid, paramstr);
			
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				System.out.println("GetArticle in="+paramstr+" out="+Root);
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						// When Result reports success but "a" is missing, the method returns
						// success with the Article untouched.
						jsonObject0 = JsonUtils.cxmGetJsonObject(result, "a");
						if (jsonObject0 != null) {
							JsonUtils.cxmJoToObject(a, jsonObject0);
						}
						return resp;
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}
	
	
	
	
	
	
	
	/**
	 * 获取频道新闻列表
	 * 
	 * @param channelId
	 *            频道ID，检索所有频道ID：null 或 ""
	 * @param aPage
	 *            当前页编号
	 * @param list
	 *            返回的文章列表
	 * @return TRespond
	 */
	public static TResponse GetArticleList(String channelId, PageVO aPage,List<Article> list) {
		TResponse resp = getResponse();

		try {
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(channelId, "channelId");

			// The whole PageVO is serialized as one "aPage" fragment, whereas the "6301" call
			// sends PageIndex and PageSize as separate fields.
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");
			
			String paramstr = paramstr0 + "," + paramstr1;
			
			String JsonSendString = BuildSendBody("CmsService.GetArticleList", paramstr);
			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			
			if (Root != null) {
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						// On success, aPage is updated from result.aPage before the list is read;
						// if the reply has no "aPage", the caller's page values stay as sent.
						jsonObject0 = JsonUtils.cxmGetJsonObject(result, "aPage");
						if (jsonObject0 != null) {
							JsonUtils.cxmJoToObject(aPage, jsonObject0);
						}
						JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "list");
						if (jsonArray1 != null) {
							JsonUtils.cxmJoToList(list, jsonArray1, Article.class);
							// Returning here and falling through below give the same resp; the
							// difference is only whether the list was read.
							return resp;
						}
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 取文章相关列表
	 * 
	 * @param LottID
	 *            彩种类型(总库)
	 * @param TypeList
	 *            文章标签列表(总库)
	 * @param aPage
	 *            当前页编号
	 * @param aList
	 *            文章列表
	 * @return TRespond
	 */
	public static TResponse GetAList(int LottID, List<String> TypeList,PageVO aPage, List<Article> aList) {
		TResponse resp = getResponse();

		try {
			// Three fragments are joined in order LottID, TypeList, aPage; the server reads them
			// by name inside the params object.
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(LottID, "LottID");
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(TypeList, "TypeList");
			String paramstr2 = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");

			String paramstr = paramstr0 + "," + paramstr1+","+paramstr2;

			String JsonSendString = BuildSendBody("CmsService.GetAList", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				JSONObject result =JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						jsonObject0 = JsonUtils.cxmGetJsonObject(result, "aPage");
						if (jsonObject0!=null) {
							JsonUtils.cxmJoToObject(aPage, jsonObject0);
						}
						
						// The article array key here is "aList", not the "list" key that
						// GetArticleList reads.
						JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "aList");
						if (jsonArray1 != null) {
							JsonUtils.cxmJoToList(aList, jsonArray1, Article.class);
							return resp;
						}
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}

	/**
	 * 取养车相关信息
	 * 
	 * @param idList
	 *            列表
	 * @param typeId
	 * @param aPage
	 *            当前页编号
	 * @param aList
	 *            文章列表
	 * @return TRespond
	 */
	public static TResponse GetTList(List<String> idList,int typeId,PageVO aPage, List<Article> aList) {
		TResponse resp = getResponse();

		try {
			// Same three-fragment layout as GetAList, with idList and typeId in place of LottID
			// and TypeList.
			String paramstr0 = JsonUtils.cxmGetRoJsonStr(idList, "idList");
			String paramstr1 = JsonUtils.cxmGetRoJsonStr(typeId, "typeId");
			String paramstr2 = JsonUtils.cxmGetRoJsonStr(aPage, "aPage");

			String paramstr = paramstr0 + "," + paramstr1+","+paramstr2;

			String JsonSendString = BuildSendBody("CmsService.GetTList", paramstr);

			String JsonRecvString = JsonUtils.cxm_http_request(JsonSendString, csServerUrl);
			JSONObject Root = JsonUtils.cxmGetJsonObject(JsonRecvString);
			if (Root != null) {
				System.out.println("GetTList in "+paramstr+"  out "+Root);
				JSONObject result = JsonUtils.cxmGetJsonObject(Root, "result");
				if (result != null) {
					JSONObject jsonObject0 = JsonUtils.cxmGetJsonObject(result, "Result");
					JsonUtils.cxmJoToObject(resp, jsonObject0);
					if (resp.Succed) {
						jsonObject0 = JsonUtils.cxmGetJsonObject(result, "aPage");
						if (jsonObject0!=null) {
							JsonUtils.cxmJoToObject(aPage, jsonObject0);
						}
						
						// This call also reads its article array from "aList"; a missing array
						// leaves aList untouched while Succed stays as Result set it.
						JSONArray jsonArray1 = JsonUtils.cxmGetJsonArray(result, "aList");
						if (jsonArray1 != null) {
							JsonUtils.cxmJoToList(aList, jsonArray1, Article.class);
							return resp;
						}
					}
				}
			}
		} catch (Exception e) {
			JsonException(e, resp);
		}
		return resp;
	}
}
