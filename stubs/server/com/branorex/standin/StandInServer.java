package com.branorex.standin;

import com.branorex.tools.DES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had. It listens on 127.0.0.1 (a free port), speaks
 * the app's wire format (the JSON envelope, URL encoding, the project's DES) and answers each
 * method the app calls from stubs/server/standin-data.json, keeping what the app sends (feedback,
 * bets, new passwords) for the rest of the run. Its sign-in side is a plain stand-in: accounts come
 * from the data file, a captcha picture shows the code it keeps, and SMS codes it "sends" are kept
 * in smsSent instead of reaching a phone.
 */
public class StandInServer {
	public static final String DataFile = "stubs/server/standin-data.json";
	public static final String ServicePath = "/mportal/requestprocess_requestProcess.action";
	private static final DateTimeFormatter TimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	private final HttpServer server;
	private final JSONObject data;
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private final Map<String, JSONObject> sessionValues = new HashMap<String, JSONObject>();
	public final Map<String, String> captchas = new HashMap<String, String>();
	public final Map<String, String> smsSent = new HashMap<String, String>();
	private final Random random = new Random();
	private int betCount;

	public StandInServer() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(DataFile)), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return base() + ServicePath;
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public JSONObject data() {
		return data;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		byte[] out;
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/download/")) {
				out = download(path);
			} else {
				String body = new String(readAll(exchange.getRequestBody()), "ISO-8859-1");
				String reply = URLEncoder.encode(answer(body).toString(), "UTF-8");
				out = DES.encryptDES(reply, DES.decryptKey).getBytes("ISO-8859-1");
			}
		} catch (Exception e) {
			out = e.toString().getBytes("UTF-8");
			status = 500;
		}
		if (out == null) {
			out = new byte[0];
			status = 404;
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	/** The envelope: DES text (or plain URL-encoded text), URL-encoded in GBK, then JSON. */
	JSONObject answer(String body) throws Exception {
		String text = body.trim();
		if (!text.startsWith("%7B") && !text.startsWith("{"))
			text = DES.decryptDES(text, DES.decryptKey);
		// 6202 ends its parameters with a comma
		JSONObject request = new JSONObject(URLDecoder.decode(text, "GBK").replaceAll(",\\s*}", "}"));
		String method = request.getString("method");
		JSONObject params = request.optJSONObject("params");
		if (params == null)
			params = new JSONObject();
		if (method.startsWith("local_funcid"))
			return local(method.substring("local_funcid".length()), params);
		JSONObject result = new JSONObject();
		String memo;
		try {
			memo = call(method, request.getString("id"), params, result);
		} catch (JSONException | NumberFormatException e) {
			memo = "参数错误：" + e.getMessage();
		}
		result.put("Result", new JSONObject().put("Succed", memo == null).put("ErrorCode", memo == null ? 0 : 1)
				.put("Memo", memo == null ? "" : memo));
		return new JSONObject().put("version", request.optString("version")).put("id", request.optString("id"))
				.put("result", result);
	}

	/** Answers one JSON-RPC method into out; returns null on success, else the failure's Memo. */
	private String call(String method, String session, JSONObject p, JSONObject out) throws Exception {
		JSONObject user = sessions.get(session);
		switch (method) {
		case "PrizeService.GetBriefList": {
			JSONArray ids = p.getJSONArray("idList");
			JSONArray list = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				List<JSONObject> draws = draws(Integer.parseInt(ids.getString(i)));
				if (!draws.isEmpty())
					list.put(brief(draws.get(0)));
			}
			out.put("briefList", list);
			return null;
		}
		case "PrizeService.GetIssueLevel": {
			for (JSONObject draw : draws(num(p, "LottID")))
				if (draw.getString("Issue").equals(p.getString("Issue"))) {
					out.put("brief", brief(draw)).put("levList", draw.getJSONArray("levList"));
					return null;
				}
			return "没有第" + p.getString("Issue") + "期的开奖数据";
		}
		case "PrizeService.GetNumList": {
			// Draws at or before the asked issue, a page at a time; a later page starts after
			// the asked issue, the oldest one the app already shows.
			int issue = Integer.parseInt(p.getString("issue"));
			JSONObject page = p.getJSONObject("aPage");
			boolean later = num(page, "PageIndex") > 1;
			JSONArray list = new JSONArray();
			for (JSONObject draw : draws(num(p, "LottID"))) {
				int key = Integer.parseInt(draw.getString("Issue"));
				if (list.length() < num(page, "PageSize") && (key < issue || key == issue && !later))
					list.put(new JSONObject().put("Issue", draw.getString("Issue")).put("Num", draw.getString("PrizeNum")));
			}
			out.put("nList", list);
			return null;
		}
		case "LottService.QueryLottIssue": {
			JSONArray list = new JSONArray();
			for (JSONObject sale : items("onSale"))
				if (sale.getInt("LottID") == num(p, "LottID"))
					list.put(copy(sale, "ID", "BeginTime", "EndTime", "AwardTime"));
			out.put("aList", list);
			return null;
		}
		case "CmsService.GetAList": {
			List<String> tags = strings(p.getJSONArray("TypeList"));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject a : articles())
				if (a.getInt("LottID") == num(p, "LottID") && tags.contains(a.optString("tag")))
					found.add(article(a));
			page(found, p.getJSONObject("aPage"), out, "aList");
			return null;
		}
		case "CmsService.GetTList": {
			List<String> lotteries = strings(p.getJSONArray("idList"));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject a : articles())
				if ((lotteries.isEmpty() || lotteries.contains(a.getString("LottID")))
						&& a.optInt("channel", -1) == num(p, "typeId"))
					found.add(article(a));
			page(found, p.getJSONObject("aPage"), out, "aList");
			return null;
		}
		case "CmsService.GetArticle": {
			for (JSONObject a : articles())
				if (a.getString("ID").equals(p.getString("id"))) {
					out.put("a", article(a));
					return null;
				}
			return "文章不存在";
		}
		case "AppService.Login": {
			JSONObject account = account("LoginCode", p.getString("LoginCode"));
			if (account == null || !account.getString("Password").equals(p.getString("Password")))
				return "用户名或密码错误";
			sessions.put(session, account);
			out.put("XGUserInfo", copy(account, "UserID", "LoginCode", "NickName", "Phone", "RealName", "IDCard",
					"UserBalance"));
			return null;
		}
		case "AppService.CheckUser": {
			JSONObject account = account("Phone", p.getString("LoginCode"));
			if (account == null)
				return "该用户不存在";
			out.put("CheckResult", new JSONObject().put("UserID", account.getString("UserID"))
					.put("HasBankAccount", account.getInt("HasBankAccount"))
					.put("HasID", account.getString("IDCard").isEmpty() ? 0 : 1));
			return null;
		}
		case "AppService.GetPicCaptcha": {
			String key = UUID.randomUUID().toString();
			String code = String.format("%04d", random.nextInt(10000));
			captchas.put(key, code);
			out.put("picCertKey", key).put("picBytes", Base64.getEncoder().encodeToString(picture(code)));
			return null;
		}
		case "AppService.GetSMSCaptcha": {
			String code = captchas.remove(p.getString("PicCertKey"));
			if (code == null || !code.equals(p.getString("PicCertCode")))
				return "图形验证码错误";
			if (account("Phone", p.getString("MobileNo")) == null)
				return "该手机号未注册";
			smsSent.put(p.getString("MobileNo"), String.format("%06d", random.nextInt(1000000)));
			return null;
		}
		case "AppService.ResetPassword": {
			String phone = p.getString("MobileNo");
			if (!p.getString("SmsCertCode").equals(smsSent.get(phone)))
				return "短信验证码错误";
			smsSent.remove(phone);
			account("Phone", phone).put("Password", p.getString("NewPassword"));
			return null;
		}
		case "AppService.SetSessionValue": {
			if (!sessionValues.containsKey(session))
				sessionValues.put(session, new JSONObject());
			sessionValues.get(session).put(p.getString("key"), p.getString("value"));
			return null;
		}
		case "UserService.UpdateIDInfo": {
			if (user == null)
				return "请先登录";
			JSONObject info = p.getJSONObject("UserInfo");
			if (info.optString("RealName").isEmpty() || info.optString("IDCard").isEmpty())
				return "请填写真实姓名和身份证号";
			user.put("RealName", info.getString("RealName")).put("IDCard", info.getString("IDCard"));
			return null;
		}
		case "BetService.Bet":
			return bet(user, p);
		case "BetService.QueryBetList": {
			if (user == null)
				return "请先登录";
			JSONArray list = new JSONArray();
			JSONArray bets = user.optJSONArray("bets");
			for (int i = bets == null ? -1 : bets.length() - 1; i >= 0; i--) {
				JSONObject bet = bets.getJSONObject(i);
				if (bet.getInt("LottID") == num(p, "LottoID")
						&& (p.getString("Issue").isEmpty() || p.getString("Issue").equals(bet.getString("PerdId"))))
					list.put(bet);
			}
			out.put("list", list);
			return null;
		}
		case "MiscService.GetPMList": {
			if (user == null)
				return "请先登录";
			List<JSONObject> messages = new ArrayList<JSONObject>();
			for (int i = 0; i < user.getJSONArray("messages").length(); i++)
				messages.add(user.getJSONArray("messages").getJSONObject(i));
			messages.sort(Comparator.comparing((JSONObject m) -> m.optString("RecTime")).reversed());
			page(messages, p.getJSONObject("aPage"), out, "list");
			return null;
		}
		default:
			return "未知的方法：" + method;
		}
	}

	/** Takes the bet's cost (bets x price x multiple) off the balance of the signed-in user. */
	private String bet(JSONObject user, JSONObject p) throws Exception {
		if (user == null)
			return "请先登录";
		int lottery = num(p, "LottID");
		boolean onSale = false;
		for (JSONObject sale : items("onSale"))
			onSale |= sale.getInt("LottID") == lottery && sale.getString("ID").equals(p.getString("Issue"));
		if (!onSale)
			return "第" + p.getString("Issue") + "期不在销售中";
		JSONObject rules = null;
		for (JSONObject l : items("lotteries"))
			if (l.getInt("LottID") == lottery)
				rules = l;
		long bets = rules == null ? 0 : countBets(rules.getJSONArray("Sections"), p.getString("BetContent"));
		if (bets == 0)
			return "投注内容有误";
		double cost = bets * rules.getInt("Price") * num(p, "Multiple");
		double balance = user.getDouble("UserBalance");
		if (cost <= 0 || cost > balance)
			return "账户余额不足";
		user.put("UserBalance", balance - cost);
		if (!user.has("bets"))
			user.put("bets", new JSONArray());
		user.getJSONArray("bets").put(new JSONObject().put("ApplyID", String.format("B%06d", ++betCount))
				.put("CastTime", LocalDateTime.now().format(TimeFormat)).put("CastMoney", cost).put("LottID", lottery)
				.put("PerdId", p.getString("Issue")).put("RawCode", p.getString("BetContent")).put("Status", 0)
				.put("StatusDes", "投注成功"));
		return null;
	}

	/** Product over the sections of C(picked, Pick); 0 when a number repeats or is out of range. */
	static long countBets(JSONArray sections, String content) throws JSONException {
		String[] parts = content.split("\\|");
		if (parts.length != sections.length())
			return 0;
		long bets = 1;
		for (int i = 0; i < parts.length; i++) {
			JSONObject section = sections.getJSONObject(i);
			Set<Integer> numbers = new HashSet<Integer>();
			for (String n : parts[i].split(",")) {
				int k = Integer.parseInt(n);
				if (k < 1 || k > section.getInt("Max") || !numbers.add(k))
					return 0;
			}
			for (int k = 0; k < section.getInt("Pick"); k++)
				bets = bets * (numbers.size() - k) / (k + 1);
		}
		return bets;
	}

	/** The local_funcid methods: "@errcode" "0000" is success. */
	private JSONObject local(String id, JSONObject p) throws Exception {
		JSONObject result = new JSONObject();
		String error = null;
		switch (id) {
		case "6301": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject n : items("notices"))
				if (n.getString("bigclassid").equals(p.getString("@bigclassid"))
						&& n.getString("smallclassid").equals(p.getString("@smallclassid")))
					found.add(copy(n, "newsid", "newstitle", "newsfrom", "newsinfo", "newspicture", "newstime", "top",
							"tuijian1", "tuijian2"));
			found.sort(Comparator.comparing((JSONObject n) -> n.optString("newstime")).reversed());
			page(found, new JSONObject().put("PageIndex", p.getString("@pageindex")).put("PageSize",
					p.getString("@pagesize")), result, "list");
			break;
		}
		case "6302": {
			for (JSONObject n : items("notices"))
				if (n.getString("newsid").equals(p.getString("@newsid")))
					result.put("news", new JSONObject().put("title", n.getString("newstitle"))
							.put("content", n.getString("content")).put("sendtime", n.getString("newstime"))
							.put("newsumary", n.getString("newsumary")).put("smallclassid", n.getString("smallclassid"))
							.put("author", n.getString("author")).put("from", n.getString("newsfrom")));
			if (!result.has("news"))
				error = "1001";
			break;
		}
		case "6002": {
			for (JSONObject u : items("updates"))
				if (u.getString("app_id").equals(p.getString("@AppID"))) {
					result = copy(u, "app_id", "app_name", "agentcode", "update_flag", "update_memo", "min_ver",
							"latest_ver").put("current_ver", p.getString("@AppVer"))
							.put("update_uri", base() + u.getString("update_uri"))
							.put("file_size", String.valueOf(u.getString("package").getBytes("UTF-8").length));
				}
			if (result.length() == 0)
				error = "4004";
			break;
		}
		case "6201": {
			if (p.getString("@Comment").isEmpty()) {
				error = "2001";
				break;
			}
			data.getJSONArray("feedback").put(new JSONObject().put("AppID", p.getString("@AppID"))
					.put("AppName", p.getString("@AppName")).put("UserID", "").put("UserName", p.getString("@username"))
					.put("DeviceID", "").put("Question", p.getString("@Comment"))
					.put("QuestionTime", LocalDateTime.now().format(TimeFormat).replace('T', ' ')).put("Answer", "")
					.put("AnswerTime", "").put("ReplyBy", ""));
			break;
		}
		case "6202": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject f : items("feedback"))
				if (f.getString("AppID").equals(p.getString("@AppID")))
					found.add(f);
			found.sort(Comparator.comparing((JSONObject f) -> f.optString("QuestionTime")).reversed());
			page(found, new JSONObject().put("PageIndex", p.getString("@PageIndex")).put("PageSize",
					p.getString("@PageSize")), result, "list");
			break;
		}
		default:
			error = "9999";
		}
		return new JSONObject().put("@errcode", error == null ? "0000" : error)
				.put("@errdesc", error == null ? "ok" : "failed").put("@result", result);
	}

	private byte[] download(String path) throws Exception {
		for (JSONObject u : items("updates"))
			if (u.getString("update_uri").equals(path))
				return u.getString("package").getBytes("UTF-8");
		return null;
	}

	/** Cuts one page out of items; aPage tells the app where it is. */
	private static void page(List<JSONObject> items, JSONObject page, JSONObject out, String listKey)
			throws JSONException {
		int size = Math.max(1, num(page, "PageSize"));
		int index = Math.max(1, num(page, "PageIndex"));
		JSONArray list = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(index * size, items.size()); i++)
			list.put(items.get(i));
		out.put("aPage", new JSONObject().put("TotalRecord", items.size())
				.put("TotalPage", Math.max(1, (items.size() + size - 1) / size)).put("PageIndex", index)
				.put("PageSize", size));
		out.put(listKey, list);
	}

	/** A captcha picture: the code's digits in seven-segment strokes, as PNG. */
	static byte[] picture(String code) throws IOException {
		int[] segments = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		int[][] strokes = { { 2, 0, 8, 2 }, { 10, 2, 2, 8 }, { 10, 12, 2, 8 }, { 2, 20, 8, 2 }, { 0, 12, 2, 8 },
				{ 0, 2, 2, 8 }, { 2, 10, 8, 2 } };
		BufferedImage image = new BufferedImage(16 * code.length() + 8, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, 0xFFFFFF);
		for (int d = 0; d < code.length(); d++) {
			int bits = segments[code.charAt(d) - '0'];
			for (int s = 0; s < 7; s++)
				if ((bits >> s & 1) == 1)
					for (int x = 0; x < strokes[s][2]; x++)
						for (int y = 0; y < strokes[s][3]; y++)
							image.setRGB(6 + 16 * d + strokes[s][0] + x, 4 + strokes[s][1] + y, 0x1565C0);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private List<JSONObject> items(String key) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = data.getJSONArray(key);
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	/** The draws of one lottery, newest first. */
	private List<JSONObject> draws(int lottery) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject draw : items("draws"))
			if (draw.getInt("LottID") == lottery)
				list.add(draw);
		list.sort(Comparator.comparing((JSONObject d) -> Integer.parseInt(d.optString("Issue"))).reversed());
		return list;
	}

	/** The articles, newest first. */
	private List<JSONObject> articles() throws JSONException {
		List<JSONObject> list = items("articles");
		list.sort(Comparator.comparing((JSONObject a) -> a.optString("PubDate")).reversed());
		return list;
	}

	private JSONObject account(String key, String value) throws JSONException {
		for (JSONObject account : items("accounts"))
			if (account.getString(key).equals(value))
				return account;
		return null;
	}

	private static JSONObject brief(JSONObject draw) throws JSONException {
		return copy(draw, "LottID", "Issue", "PrizeNum", "NumSeq", "LottName", "PrizeTime", "Sales", "EndAwardTime",
				"NextPool");
	}

	private static JSONObject article(JSONObject a) throws JSONException {
		return copy(a, "ID", "Title", "Link", "PubDate", "ContentBody", "Description", "Category", "Author");
	}

	private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
		JSONObject to = new JSONObject();
		for (String key : keys)
			to.put(key, from.get(key));
		return to;
	}

	private static List<String> strings(JSONArray array) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getString(i));
		return list;
	}

	private static int num(JSONObject o, String key) throws JSONException {
		return Integer.parseInt(o.getString(key));
	}
}
