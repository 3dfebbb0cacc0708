/*
 * Static client for a remote JSON service. Each public method builds a GET or a UTF-8 form POST,
 * sends it through a new DefaultHttpClient, and shuts that client down in a finally block. A 200
 * reply body is read as text, Base64-decoded, decrypted with CODE_KEY and parsed as JSON. The list
 * and detail methods then map the Val array (in some calls also Val2 and Val3) field by field into
 * constructors, but only when Code is 1. The static cookieStore is the shared state: the POST
 * methods store their client's cookies there, and the GET methods attach it, so a login's session
 * cookies reach later calls.
 */
package cn.galdatec.all.service;

import android.util.Log;

import com.symera.yh.pojo.BD;
import cn.galdatec.all.pojo.BDInfo;
import cn.galdatec.all.pojo.BG;
import cn.galdatec.all.pojo.BGInfo;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.Co3;
import com.symera.yh.pojo.Co4;
import com.symera.yh.pojo.Co5;
import com.symera.yh.pojo.Co6;
import com.symera.yh.pojo.Co7;
import com.symera.yh.pojo.Co8;
import cn.galdatec.all.pojo.Co9;
import com.symera.yh.pojo.Cr;
import com.symera.yh.pojo.Exit;
import com.symera.yh.pojo.ExitInfo;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.GP3;
import cn.galdatec.all.pojo.GPInfo;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.NewsInfo;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.pojo.PeopleInfo;
import cn.galdatec.all.pojo.QyInfo;
import cn.galdatec.all.pojo.Qybd;
import cn.galdatec.all.pojo.Reg;
import cn.galdatec.all.pojo.SS;
import cn.galdatec.all.pojo.SSInfo;
import cn.galdatec.all.pojo.Search;
import cn.galdatec.all.pojo.TZ;
import cn.galdatec.all.pojo.TZF;
import cn.galdatec.all.pojo.TZFInfo;
import cn.galdatec.all.pojo.TZInfo;
import cn.galdatec.all.pojo.Update;
import cn.galdatec.all.pojo.ZCXS;
import cn.galdatec.all.pojo.ZYSY;
import cn.galdatec.all.utils.Base64;
import cn.galdatec.all.utils.EncryptDecryptData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so there is no instance state. Every method opens and shuts down its
 * own DefaultHttpClient, so connections are not carried from one call to the next. The cookieStore
 * field is the only state that does carry over, and the order of calls matters only through it.
 */
public class PedailyService {
	/**
	 * Form POST target of login. getID also reaches it indirectly, because it passes the
	 * credentials from its own reply to login.
	 */
	public static final String LOGIN_ACTION = "http://api.invest.example/lga";
	/**
	 * getID posts an empty form here. Its reply carries the UN, PWD and Ver values, which getID
	 * copies into its map and then forwards to login.
	 */
	public static final String GET_ID_ACTION = "http://api.invest.example/ag";

	/**
	 * Used only by regUser, which posts email, pwd and ver fields. regUser neither attaches the
	 * shared cookies nor stores the ones it receives.
	 */
	public static final String REG_ACTION = "http://api.invest.example/rga";
	/**
	 * The d parameter is already fixed in the query string, so sendFeedBackContent sends its url,
	 * id and txt values in the POST body, not the query.
	 */
	public static final String SEND_ACTION = "http://api.invest.example/er?d=a";
	/**
	 * Used by updateUser, whose form fields are name, pwd and Pwd2. The capital P in Pwd2 is sent
	 * exactly as written.
	 */
	public static final String UPDATE_ACTION = "http://api.invest.example/pwd";
	/**
	 * Ends in a question mark. getFundList appends the caller's query string as is, with no
	 * further encoding, so the caller must supply a well-formed query.
	 */
	public static final String FUND_ACTION = "http://api.invest.example/fd?";
	/**
	 * Ends in id=, and getFundInfo appends the id without URL-encoding it. The caller must pass an
	 * id that can go into a query string unchanged.
	 */
	public static final String FUND_INFO_ACTION = "http://api.invest.example/fd1?id=";

	/**
	 * The fd2 to fd5 endpoints fix pi=1 and ps=100 in the query. getFundInfoMore therefore gets a
	 * single page from each and appends only the id.
	 */
	public static final String FUND_INFO_2_ACTION = "http://api.invest.example/fd2?pi=1&ps=100&id=";
	public static final String FUND_INFO_3_ACTION = "http://api.invest.example/fd3?pi=1&ps=100&id=";
	public static final String FUND_INFO_4_ACTION = "http://api.invest.example/fd4?pi=1&ps=100&id=";
	public static final String FUND_INFO_5_ACTION = "http://api.invest.example/fd5?pi=1&ps=100&id=";
	/**
	 * Takes a name rather than an id. getFundInfoMore cuts the fund name at its first whitespace
	 * character and URL-encodes the piece before appending it.
	 */
	public static final String FUND_INFO_6_ACTION = "http://api.invest.example/fd6?pi=1&ps=100&name=";
	/**
	 * Query prefix used by getGPList when isFav is not 2. As with FUND_ACTION, the caller supplies
	 * the whole rest of the query.
	 */
	public static final String GP_ACTION = "http://api.invest.example/gp?";
	/**
	 * getGPInfo appends the raw id here, with the same no-encoding rule as FUND_INFO_ACTION.
	 */
	public static final String GP_INFO_ACTION = "http://api.invest.example/gp1?id=";
	/**
	 * gp2 to gp6 and gp9 take the same id from getGPInfoMore. They are requested in the order gp2,
	 * gp9, gp3, gp4, gp5, gp6, so a reordering of the blocks there changes only timing, not the
	 * keys produced.
	 */
	public static final String GP_INFO_2_ACTION = "http://api.invest.example/gp2?pi=1&ps=100&id=";
	public static final String GP_INFO_3_ACTION = "http://api.invest.example/gp3?pi=1&ps=100&id=";
	public static final String GP_INFO_4_ACTION = "http://api.invest.example/gp4?pi=1&ps=100&id=";
	public static final String GP_INFO_5_ACTION = "http://api.invest.example/gp5?pi=1&ps=100&id=";
	public static final String GP_INFO_6_ACTION = "http://api.invest.example/gp6?pi=1&ps=100&id=";
	/**
	 * The only gp endpoint keyed by name. getGPInfoMore calls it last, with the first
	 * whitespace-separated word of the name, URL-encoded.
	 */
	public static final String GP_INFO_8_ACTION = "http://api.invest.example/gp8?pi=1&ps=100&name=";
	public static final String GP_INFO_9_ACTION = "http://api.invest.example/gp9?pi=1&ps=100&id=";
	/**
	 * Query prefix for getPeopleChangeList when isFav is not 2. The caller's query is appended
	 * verbatim.
	 */
	public static final String PEOPLE_ACTION = "http://api.invest.example/pp?";
	/**
	 * getPeopleInfo appends the raw id here.
	 */
	public static final String PEOPLE_INFO_ACTION = "http://api.invest.example/pp1?id=";
	/**
	 * Fixes ps=10, where the fund and gp detail endpoints use 100. getPeopleInfoMore appends the
	 * person id to it.
	 */
	public static final String ZYSY_INFO_ACTION = "http://api.invest.example/pp2?pi=1&ps=10&id=";
	/**
	 * Fixes ps=50. getPeopleInfoMore appends the whole trimmed name, encoded; the fund, gp and co
	 * name lookups keep only the first word.
	 */
	public static final String PEOPLE_NEWS_ACTION = "http://api.invest.example/pp3?pi=1&ps=50&name=";
	/**
	 * Query prefix for getCoList when isFav is not 2.
	 */
	public static final String CO_ACTION = "http://api.invest.example/co?";
	/**
	 * getQyInfo appends the raw id here.
	 */
	public static final String QY_INFO_ACTION = "http://api.invest.example/co1?id=";

	/**
	 * Query prefix for getCrList. The caller's query is appended unchanged.
	 */
	public static final String CR_ACTION = "http://api.invest.example/cr?";

	/**
	 * Query prefix for getNewsList. getNewsInfo uses NEWS_INFO_ACTION with an id instead.
	 */
	public static final String NEWS_ACTION = "http://api.invest.example/nl?";
	public static final String NEWS_INFO_ACTION = "http://api.invest.example/ne?id=";

	/**
	 * getSearchList URL-encodes the whole keyword before appending it after kwd=, so callers pass
	 * raw text here.
	 */
	public static final String SEARCH_ACTION = "http://api.invest.example/se3?kwd=";

	/**
	 * favFundInfo posts an id field here, and adds del=1 when its isDel argument is exactly 1.
	 */
	public static final String FAV_FUND_ACTION = "http://api.invest.example/fda";
	/**
	 * favGPInfo posts here with the same id and del rule as favFundInfo.
	 */
	public static final String FAV_GP_ACTION = "http://api.invest.example/gpa";
	public static final String FAV_QY_ACTION = "http://api.invest.example/coa";
	/**
	 * favPeopleInfo posts here with the same id and del rule as favFundInfo.
	 */
	public static final String FAV_PEOPLE_ACTION = "http://api.invest.example/ppa";

	/**
	 * co2 to co9 all take the id passed to getQyInfoMore. They are fetched in numeric order, and
	 * each result list is stored under its own key.
	 */
	public static final String CO2_ACTION = "http://api.invest.example/co2?id=";
	public static final String CO3_ACTION = "http://api.invest.example/co3?id=";
	public static final String CO4_ACTION = "http://api.invest.example/co4?id=";
	public static final String CO5_ACTION = "http://api.invest.example/co5?id=";
	public static final String CO6_ACTION = "http://api.invest.example/co6?id=";
	public static final String CO7_ACTION = "http://api.invest.example/co7?id=";
	public static final String CO8_ACTION = "http://api.invest.example/co8?id=";
	public static final String CO9_ACTION = "http://api.invest.example/co9?id=";
	/**
	 * Keyed by name. getQyInfoMore turns a null name into an empty string and then cuts it at the
	 * first whitespace before appending it.
	 */
	public static final String CO10_ACTION = "http://api.invest.example/co10?pi=1&ps=100&name=";

	/**
	 * The four favourites lists fix pi=1 and ps=50 and take no caller query. The list methods
	 * ignore their url argument when isFav is 2.
	 */
	public static final String F_F_ACTION = "http://api.invest.example/fm?pi=1&ps=50";
	public static final String F_G_ACTION = "http://api.invest.example/gm?pi=1&ps=50";
	public static final String F_P_ACTION = "http://api.invest.example/pm?pi=1&ps=50";
	public static final String F_Q_ACTION = "http://api.invest.example/cm?pi=1&ps=50";

	/**
	 * Query prefix for getTZList. TZ_INFO_ACTION below expects an id and is used by getTZInfo.
	 */
	public static final String TZ_ACTION = "http://api.invest.example/in?";
	public static final String TZ_INFO_ACTION = "http://api.invest.example/in1?id=";
	/**
	 * Query prefix for getExitList. EXIT_INFO_ACTION takes the id used by getExitInfo.
	 */
	public static final String EXIT_ACTION = "http://api.invest.example/ex?";
	public static final String EXIT_INFO_ACTION = "http://api.invest.example/ex1?id=";

	/**
	 * Query prefix for getBDList. BD_INFO_ACTION takes the id used by getBDInfo.
	 */
	public static final String BD_ACTION = "http://api.invest.example/cl?";
	public static final String BD_INFO_ACTION = "http://api.invest.example/cl1?id=";

	/**
	 * Query prefix for getSSList. SS_INFO_ACTION takes the id used by getSSInfo.
	 */
	public static final String SS_ACTION = "http://api.invest.example/ip?";
	public static final String SS_INFO_ACTION = "http://api.invest.example/ip1?id=";

	/**
	 * Query prefix for getBGList. BG_INFO_ACTION takes the id used by getBGInfo.
	 */
	public static final String BG_ACTION = "http://api.invest.example/ma?";
	public static final String BG_INFO_ACTION = "http://api.invest.example/ma1?id=";

	// 服务器响应解密密钥
	private static final String CODE_KEY = "CHANGEME";

	/**
	 * Shared session cookies. The field starts null. After execute returns, it is replaced by the
	 * client's store in login, getID, updateUser, sendFeedBackContent and the fav methods. Every
	 * GET method hands it to its new client before executing. Because the field is static, the
	 * store object outlives the clients that are shut down after each call.
	 */
	private static CookieStore cookieStore;
	private static int pi = 1;
	private static int ps = 20;

	/**
	 * Registers an account by posting email, pwd and ver. Once inside the try block, every path
	 * puts code and info. On a 200 reply they come from the JSON's Code and Info. Otherwise code
	 * is 0 and info is the HTTP status as a String, for example "500".
	 */
	public static Map regUser(Reg user) {
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(REG_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", user.getUsername()));
		params.add(new BasicNameValuePair("pwd", user.getPassword()));
		params.add(new BasicNameValuePair("ver", user.getVer()));
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// UTF-8 form encoding keeps non-ASCII emails and passwords intact. The call sits
			// inside the try because the UrlEncodedFormEntity constructor declares
			// UnsupportedEncodingException.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			// Only a 200 body is decoded. Any other status skips parsing and goes straight to the
			// status-code branch.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// The body is Base64 text. Its decoded bytes are decrypted with CODE_KEY, and only
				// then read as JSON; skipping either step would hand undecoded bytes to the JSON
				// parser.
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				// new String(bytes) decodes with the platform default charset, which therefore
				// decides how non-ASCII characters in Info are read.
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				// getInt and getString throw JSONException when Code or Info is missing. Control
				// then lands in the catch below, which overwrites code with 0.
				data.put("code", jsonObject.getInt("Code"));
				String info = jsonObject.getString("Info");// 用户信息
				data.put("info", info);
			} else {
				data.put("code", 0);
				data.put("info", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
			}
		} catch (Exception e) {
			data.put("code", 0);
			// A non-null response here means the failure came after the server answered, for
			// example a malformed Base64 body, so info carries that status, such as "200". A null
			// response means execute itself failed, and info is "0".
			data.put("info", String.valueOf(httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0));
			Log.i(REG_ACTION, "error");
		} finally {
			// Runs on every path and closes this client's connections; the client is not used
			// again.
			httpClient.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Changes a password by posting name, pwd and Pwd2 with the current session cookies, then
	 * keeps the client's store as the new shared cookieStore. Unlike regUser, the failure branches
	 * put info as an Integer status, while success puts the server's Info String. Callers reading
	 * info must handle both types.
	 */
	public static Map updateUser(Update updateUser) {
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(UPDATE_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", updateUser.getUsername()));
		params.add(new BasicNameValuePair("pwd", updateUser.getNew_pwd()));
		params.add(new BasicNameValuePair("Pwd2", updateUser.getC_new_pwd()));
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// Attaching the shared store sends the cookies from an earlier login along with this
			// request.
			httpClient.setCookieStore(cookieStore);
			// 获得HttpResponse对象

			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// Reassigned right after execute, whatever the status, so cookies set in this reply
			// are used by later calls.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				data.put("code", jsonObject.getInt("Code"));
				String info = jsonObject.getString("Info");// 用户信息
				data.put("info", info);
			} else {
				data.put("code", 0);
				// Stores the status as an Integer, not a String as regUser does. A 403 reply, for
				// example, yields info equal to the Integer 403.
				data.put("info", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			data.put("code", 0);
			// Follows the same rule as regUser: the status if a reply arrived but could not be
			// decoded, otherwise 0, here boxed as an Integer.
			data.put("info", httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0);
			Log.i(UPDATE_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * @param user 用户输入的信息对象
	 */
	public static Map login(Login user) throws Exception {
		Map data = new HashMap();

		// Unlike updateUser, no existing cookies are attached, so each login starts from the new
		// client's own empty store.
		HttpPost httpRequest = new HttpPost(LOGIN_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", user.getUsername()));
		params.add(new BasicNameValuePair("pwd", user.getPassword()));
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// Form fields are name and pwd, encoded as UTF-8 before sending.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// The field is replaced after any reply, even a non-200 one, so a rejected login still
			// swaps out the session cookies. If execute throws, the old store is kept.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				// On a 200 reply the map gains code, info, lastDay (from LD) and Ver. If LD is
				// missing, code and info are set from the JSON first. The catch then overwrites
				// code with 0 and info with the Integer 200, and lastDay and Ver stay absent.
				data.put("code", jsonObject.getInt("Code"));
				String info = jsonObject.getString("Info");// 用户信息
				data.put("info", info);
				String ld = jsonObject.getString("LD");// 用户信息
				data.put("lastDay", ld);
				String ver = jsonObject.getString("Ver");// 用户信息
				data.put("Ver", ver);
			} else {
				data.put("code", 0);
				// Non-200 branch: code 0 and the status as an Integer; lastDay and Ver are not
				// added.
				data.put("info", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			data.put("code", 0);
			data.put("info", httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one page of the fund list, or the favourites list when isFav is 2. The map holds
	 * code, plus count (from PC) and fundList when Code is 1; a non-200 reply gives code 0 and
	 * count 0. On an exception the map keeps only what was put before the failure, possibly
	 * nothing, so callers should not assume code is present.
	 */
	public static Map getFundList(String url, int isFav) throws Throwable {
		HttpResponse httpResponse = null;
		List<Fund> fundList = new ArrayList<Fund>();
		Fund fund;
		Map data = new HashMap();
		HttpGet httpRequest = null;
		// Any isFav value other than 2, including 0 and 1, requests the normal list using the
		// caller's query.
		if (isFav == 2) {
			httpRequest = new HttpGet(F_F_ACTION);
		} else {
			httpRequest = new HttpGet(FUND_ACTION + url);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// The shared field is only read here and is not reassigned by this GET.
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				// code is put before the Code check, so it is present whenever a 200 body parses
				// far enough to read Code.
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				// count and the list are filled only when Code is 1. Any other Code leaves just
				// code in the map.
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Each Val element becomes one Fund built from a1 to a5, with a0 passed as
						// the sixth argument rather than the first.
						fund = new Fund(valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a0"));
						fundList.add(fund);
					}
					// If any element lacks one of its keys, getString throws before this put.
					// fundList is then absent while code and count remain.
					data.put("fundList", fundList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one fund's details. The map holds only fundInfo, and only after a 200 reply with
	 * Code 1; there is no code key, so an empty map is the only failure signal.
	 */
	public static Map getFundInfo(String fundUrl) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		FundInfo fundInfo = null;
		HttpGet httpRequest = new HttpGet(FUND_INFO_ACTION + fundUrl);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					// Each pass overwrites fundInfo, so only the last Val element is kept. An
					// empty Val leaves it null, and that null is then stored under fundInfo.
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// The JSON keys are read out of numeric order: a0, a11, a12, a6, a10, a7,
						// a8, a5, a13, a16, a17, a15. The listed order is the constructor's
						// parameter order, so a new field must go at its constructor position, not
						// at the end.
						fundInfo = new FundInfo(valObject.getString("a0"),
								valObject.getString("a11"),
								valObject.getString("a12"),
								valObject.getString("a6"),
								valObject.getString("a10"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a5"),
								valObject.getString("a13"),
								valObject.getString("a16"),
								valObject.getString("a17"),
								valObject.getString("a15"));
					}
					data.put("fundInfo", fundInfo);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Collects five lists for one fund with five GETs in a row, each on its own client: fd2, fd3,
	 * fd4 and fd5 by id, then fd6 by name. Each block succeeds or fails alone and adds its key
	 * (mjList, fd3List, fd4List, fd5List, newsList) only when its reply parsed with Code 1. code
	 * and count come only from the last, name-based request.
	 */
	public static Map getFundInfoMore(String fundUrl, String fundName) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<MJ> mjList = new ArrayList<MJ>();
		MJ mj;
		List<FD3> fd3List = new ArrayList<FD3>();
		FD3 fd3;
		List<FD4> fd4List = new ArrayList<FD4>();
		FD4 fd4;
		List<FD5> fd5List = new ArrayList<FD5>();
		FD5 fd5;
		List<News> newsList = new ArrayList<News>();
		News news;

		HttpGet httpRequest = new HttpGet(FUND_INFO_2_ACTION + fundUrl);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					// A reply without PC throws here, so mjList is left out even when Val is
					// present.
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// MJ is built from a0, a1 and a2 in order.
						mj = new MJ(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"));
						mjList.add(mj);
					}
					data.put("mjList", mjList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest3 = new HttpGet(FUND_INFO_3_ACTION + fundUrl);
		// Each block creates a new client, because the previous one was shut down in its finally.
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest3);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// FD3 skips a3: its seven arguments are a0, a1, a2, a4, a5, a6 and a7.
						fd3 = new FD3(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"));
						fd3List.add(fd3);
					}
					data.put("fd3List", fd3List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest4 = new HttpGet(FUND_INFO_4_ACTION + fundUrl);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest4);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// FD4 takes a8 in fifth place, between a4 and a5. getGPInfoMore builds FD4
						// from its gp5 reply with a different order in positions two to four.
						fd4 = new FD4(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a8"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"));
						fd4List.add(fd4);
					}
					data.put("fd4List", fd4List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest5 = new HttpGet(FUND_INFO_5_ACTION + fundUrl);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest5);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// Unlike the three blocks before it, this one does not read PC, so a reply without
				// PC still yields fd5List.
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// FD5 is built from a0, a4, a5, a6, a7 and a9; a1 to a3 and a8 are not
						// read.
						fd5 = new FD5(valObject.getString("a0"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						fd5List.add(fd5);
					}
					data.put("fd5List", fd5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		// Only the text before the first whitespace character is sent, so "Alpha Growth Fund"
		// becomes "Alpha". A leading space gives an empty first piece. A name made only of
		// whitespace splits into an empty array, so [0] throws ArrayIndexOutOfBoundsException. A
		// null name throws NullPointerException. Both throws happen outside any try, and the four
		// lists already fetched are lost.
		String fundName2 = fundName.split("\\s")[0];
		// The one-argument URLEncoder.encode uses the platform default charset and turns reserved
		// characters into percent escapes. After the split, no whitespace is left to become plus
		// signs.
		String fundName3 = URLEncoder.encode(fundName2);
		HttpGet httpRequest7 = new HttpGet(FUND_INFO_6_ACTION + fundName3);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest7);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// code is put from this last request only. A 1 here says nothing about whether the
				// four earlier blocks succeeded.
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						news = new News(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a5"));
						newsList.add(news);
					}
					data.put("newsList", newsList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return data;
	}

	/**
	 * Same flow as getFundList, but for the gp list. isFav 2 switches to the favourites URL, and
	 * the map holds code, count and gpList under the same rules.
	 */
	public static Map getGPList(String url, int isFav) throws Throwable {
		HttpResponse httpResponse = null;
		List<GP> gpList = new ArrayList<GP>();
		GP gp;
		Map data = new HashMap();
		HttpGet httpRequest = null;
		if (isFav == 2) {
			httpRequest = new HttpGet(F_G_ACTION);
		} else {
			httpRequest = new HttpGet(GP_ACTION + url);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				// On Code 1 both count and gpList are expected. A missing PC throws before either
				// is stored, leaving only code.
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// GP takes a0 through a6 in order, one argument per key.
						gp = new GP(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"));
						gpList.add(gp);
					}
					data.put("gpList", gpList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one gp record into gpInfo. As in getFundInfo, there is no code key, the last Val
	 * element wins, and an empty Val stores null.
	 */
	public static Map getGPInfo(String url) {
		HttpResponse httpResponse = null;
		GPInfo gpInfo = null;
		Map data = new HashMap();
		List<Fund> fundList = new ArrayList<Fund>();
		HttpGet httpRequest = new HttpGet(GP_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Keys go in the order a2, a13, a7, a9, a8, a6, a11, a14; a0 and a1 are
						// not read.
						gpInfo = new GPInfo(valObject.getString("a2"),
								valObject.getString("a13"),
								valObject.getString("a7"),
								valObject.getString("a9"),
								valObject.getString("a8"),
								valObject.getString("a6"),
								valObject.getString("a11"),
								valObject.getString("a14"));
					}
					data.put("gpInfo", gpInfo);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Runs seven GETs for one gp in the order gp2, gp9, gp3, gp4, gp5, gp6, then gp8 by name. It
	 * stores gltdList, gp9List, gp3List, gp4List, gp5List, gp6List and gp8List. Each block catches
	 * its own errors, so one failed request leaves only its key missing. The gp4, gp5 and gp6
	 * replies reuse FD3, FD4 and FD5.
	 */
	public static Map getGPInfoMore(String url, String gpName) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();

		List<GLTD> gltdList = new ArrayList<GLTD>();
		GLTD gltd;

		List<GLTD> gp9List = new ArrayList<GLTD>();
		GLTD gp9;
		List<GP3> gp3List = new ArrayList<GP3>();
		GP3 gp3;

		List<FD3> gp4List = new ArrayList<FD3>();
		FD3 gp4;

		List<FD4> gp5List = new ArrayList<FD4>();
		FD4 gp5;

		List<FD5> gp6List = new ArrayList<FD5>();
		FD5 gp6;

		List<News> gp8List = new ArrayList<News>();
		News gp8;

		HttpGet httpRequest2 = new HttpGet(GP_INFO_2_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest2);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					// Reading PC makes it mandatory: a reply without it throws and gltdList is not
					// stored.
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// GLTD skips a5. The gp9 block below maps its reply with exactly the same
						// six keys, but into a separate list.
						gltd = new GLTD(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a6"));
						gltdList.add(gltd);
					}
					data.put("gltdList", gltdList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest9 = new HttpGet(GP_INFO_9_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest9);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						gp9 = new GLTD(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a6"));
						gp9List.add(gp9);
					}
					// Stored separately from gltdList, so the two replies never merge even though
					// both hold GLTD objects.
					data.put("gp9List", gp9List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest3 = new HttpGet(GP_INFO_3_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest3);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// GP3 starts at a1 and reads a1 to a6; a0 is not read in this block.
						gp3 = new GP3(valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"));
						gp3List.add(gp3);
					}
					data.put("gp3List", gp3List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest4 = new HttpGet(GP_INFO_4_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest4);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Matches the FD3 mapping used for fd3 in getFundInfoMore key for key, so
						// a change to FD3's constructor affects both places.
						gp4 = new FD3(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"));
						gp4List.add(gp4);
					}
					data.put("gp4List", gp4List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest5 = new HttpGet(GP_INFO_5_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest5);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// This FD4 mapping reads a3, a4 and a2 in positions two to four, where
						// getFundInfoMore reads a1, a2 and a4. The first and last four arguments
						// (a0, then a8, a5, a6, a7) are the same.
						gp5 = new FD4(valObject.getString("a0"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a2"),
								valObject.getString("a8"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"));
						gp5List.add(gp5);
					}
					data.put("gp5List", gp5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest6 = new HttpGet(GP_INFO_6_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest6);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// No PC read in this block, so a reply without PC still produces gp6List.
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Same FD5 mapping as the fd5 block of getFundInfoMore and the co2 block
						// of getQyInfoMore.
						gp6 = new FD5(valObject.getString("a0"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						gp6List.add(gp6);
					}
					data.put("gp6List", gp6List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		// As in getFundInfoMore, only the first whitespace-separated word is sent. A null or
		// all-whitespace gpName throws outside the try after the six earlier requests have run.
		String gpName2 = gpName.split("\\s")[0];
		String gpName3 = URLEncoder.encode(gpName2);
		HttpGet httpRequest8 = new HttpGet(GP_INFO_8_ACTION + gpName3);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest8);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// None of the seven blocks here puts code or count, so the returned map has no
				// code key at all.
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						gp8 = new News(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a5"));
						gp8List.add(gp8);
					}
					data.put("gp8List", gp8List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Pages through the news list with the caller's query. The keys are code, count and newsList,
	 * following the same rules as getFundList.
	 */
	public static Map getNewsList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<News> newsList = new ArrayList<News>();
		News news;
		HttpGet httpRequest = new HttpGet(NEWS_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// News gets a0, a1, a2 and a5. The same four keys build News in the fund,
						// gp, people and co name-based blocks.
						news = new News(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a5"));
						newsList.add(news);
					}
					data.put("newsList", newsList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Runs a keyword search and returns totals in brackets. When Code is 1, the map gains eight
	 * keys, qy, gp, fd, pp, in, ex, ip and ma, each holding a Search getter's value wrapped in
	 * parentheses. code is present after any 200 reply that parses.
	 */
	public static Map getSearchList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<Search> searchList = new ArrayList<Search>();
		Search search = null;
		// The keyword is URL-encoded here, so "deep tech" goes out as deep+tech. A pre-encoded
		// keyword would be encoded twice, because a percent sign itself becomes %25.
		HttpGet httpRequest = new HttpGet(SEARCH_ACTION + URLEncoder.encode(url));
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					// search is overwritten on each pass, so only the last Val element is
					// reported.
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						search = new Search(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"));
					}
					// An empty Val leaves search null, and none of the eight keys is added even
					// though code is 1.
					if (search != null) {
						// String concatenation does the wrapping, so a getA0 result of 12 is
						// stored as "(12)", and a null result as "(null)".
						data.put("qy", "(" + search.getA0() + ")");
						data.put("gp", "(" + search.getA1() + ")");
						data.put("fd", "(" + search.getA2() + ")");
						data.put("pp", "(" + search.getA3() + ")");
						data.put("in", "(" + search.getA4() + ")");
						data.put("ex", "(" + search.getA5() + ")");
						data.put("ip", "(" + search.getA6() + ")");
						data.put("ma", "(" + search.getA7() + ")");
					}
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists people records, or the favourites list when isFav is 2. The map keys are code, count
	 * and peopleChangeList.
	 */
	public static Map getPeopleChangeList(String url, int isFav) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<PeopleChange> peopleChangeList = new ArrayList<PeopleChange>();
		PeopleChange peopleChange = null;
		HttpGet httpRequest;
		if (isFav == 2) {
			httpRequest = new HttpGet(F_P_ACTION);
		} else {
			httpRequest = new HttpGet(PEOPLE_ACTION + url);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Arguments take a0, a1, a4, a3, a6 and a5, skipping a2; a4 comes before
						// a3, and a6 before a5.
						peopleChange = new PeopleChange(
								valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a4"),
								valObject.getString("a3"),
								valObject.getString("a6"),
								valObject.getString("a5"));
						peopleChangeList.add(peopleChange);
					}
					data.put("peopleChangeList", peopleChangeList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Only this list method resets code in its generic catch. ClientProtocolException and
			// IOException are caught first, so a network failure leaves code unset. A parse
			// failure after Code 1 turns code to 0 but keeps count: Code 1, PC 30 and an element
			// missing a6 ends as code 0, count 30, no list.
			data.put("code", 0);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists TZ records under tzList, with the same code and count rules as getFundList.
	 */
	public static Map getTZList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<TZ> tzList = new ArrayList<TZ>();
		TZ tz = null;
		HttpGet httpRequest = new HttpGet(TZ_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Nine keys are read, in the order a0, a10, a4, a8, a7, a3, a5, a9, a6; a1
						// and a2 are not read.
						tz = new TZ(valObject.getString("a0"),
								valObject.getString("a10"),
								valObject.getString("a4"),
								valObject.getString("a8"),
								valObject.getString("a7"),
								valObject.getString("a3"),
								valObject.getString("a5"),
								valObject.getString("a9"),
								valObject.getString("a6"));
						tzList.add(tz);
					}
					data.put("tzList", tzList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists Exit records under exitList, with the same code and count rules as getFundList.
	 */
	public static Map getExitList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<Exit> exitList = new ArrayList<Exit>();
		Exit exit = null;
		HttpGet httpRequest = new HttpGet(EXIT_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Exit takes a0, a2, a3, a4, a7, a5, a6 and a8; a1 is not read, and a7
						// comes before a5.
						exit = new Exit(valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a7"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a8"));
						exitList.add(exit);
					}
					data.put("exitList", exitList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists BD records under bdList, with the same code and count rules as getFundList.
	 */
	public static Map getBDList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<BD> bdList = new ArrayList<BD>();
		BD bd = null;
		HttpGet httpRequest = new HttpGet(BD_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// BD takes a0, a1, a2, a4, a3 and a5, so a3 and a4 swap places.
						bd = new BD(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a3"),
								valObject.getString("a5"));
						bdList.add(bd);
					}
					data.put("bdList", bdList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists SS records under ssList, with the same code and count rules as getFundList.
	 */
	public static Map getSSList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<SS> ssList = new ArrayList<SS>();
		SS ss = null;
		HttpGet httpRequest = new HttpGet(SS_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// SS and BG share the same ten-key order: a0, a1, a2, then the even keys
						// a4, a6, a8, then the odd keys a3, a5, a7, a9.
						ss = new SS(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a6"),
								valObject.getString("a8"),
								valObject.getString("a3"),
								valObject.getString("a5"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						ssList.add(ss);
					}
					data.put("ssList", ssList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Same as getSSList, but against the BG endpoint, with results under bgList.
	 */
	public static Map getBGList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<BG> bgList = new ArrayList<BG>();
		BG bg = null;
		HttpGet httpRequest = new HttpGet(BG_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						bg = new BG(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a6"),
								valObject.getString("a8"),
								valObject.getString("a3"),
								valObject.getString("a5"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						bgList.add(bg);
					}
					data.put("bgList", bgList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one person record. Unlike the other map-returning detail methods, it adds code for
	 * any 200 reply that parses. code present with peopleInfo absent therefore means Code was not
	 * 1.
	 */
	public static Map getPeopleInfo(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		PeopleInfo peopleInfo = null;
		HttpGet httpRequest = new HttpGet(PEOPLE_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// PeopleInfo takes a7 first, then a0, a5, a8, a3 and a4; a1, a2 and a6 are
						// not read.
						peopleInfo = new PeopleInfo(valObject.getString("a7"),
								valObject.getString("a0"),
								valObject.getString("a5"),
								valObject.getString("a8"),
								valObject.getString("a3"),
								valObject.getString("a4"));
					}
					data.put("peopleInfo", peopleInfo);
				}
				// Placed after the Code check so that both outcomes record it. A parse failure
				// earlier in the block skips it, leaving no code key.
				data.put("code", code);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one TZ record plus a list: tzInfo comes from the last Val element, and tzfList from
	 * every Val2 element.
	 */
	public static Map getTZInfo(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		TZInfo tzInfo = null;
		List<TZFInfo> tzfList = new ArrayList<TZFInfo>();
		TZFInfo tzfInfo;
		HttpGet httpRequest = new HttpGet(TZ_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// The fifth TZInfo argument is always an empty string. The JSON keys read
						// are a0 to a6, a14 and a9.
						tzInfo = new TZInfo(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								"",
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a14"),
								valObject.getString("a9"));
					}
					data.put("tzInfo", tzInfo);
					// Val2 is read only after tzInfo has been put. A reply lacking Val2 throws
					// here, and the map keeps tzInfo but has no tzfList.
					valArray = jsonObject.getJSONArray("Val2");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// TZFInfo takes a1, a5, a7, a3, a6 and a8; a0, a2 and a4 are not read.
						tzfInfo = new TZFInfo(valObject.getString("a1"),
								valObject.getString("a5"),
								valObject.getString("a7"),
								valObject.getString("a3"),
								valObject.getString("a6"),
								valObject.getString("a8"));
						tzfList.add(tzfInfo);
					}
					data.put("tzfList", tzfList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Returns the ExitInfo itself rather than a map. null results from a non-200 reply, a Code
	 * other than 1, an empty Val or any caught exception, and the caller cannot tell these apart.
	 */
	public static ExitInfo getExitInfo(String url) {
		HttpResponse httpResponse = null;
		ExitInfo exitInfo = null;
		HttpGet httpRequest = new HttpGet(EXIT_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Thirteen keys, in the order a0, a2, a4, a5, a6, a12, a7, a8, a9, a11,
						// a10, a13, a15; a1, a3 and a14 are not read. Only the last Val element
						// survives the loop.
						exitInfo = new ExitInfo(valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a12"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a9"),
								valObject.getString("a11"),
								valObject.getString("a10"),
								valObject.getString("a13"),
								valObject.getString("a15"));
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return exitInfo;
	}

	/**
	 * Returns a BDInfo built from the last Val element, with a Qybd list from Val2 attached, or
	 * null when the reply fails or Val is empty.
	 */
	public static BDInfo getBDInfo(String url) {
		HttpResponse httpResponse = null;
		BDInfo bdInfo = null;
		List<Qybd> list = new ArrayList<Qybd>();
		Qybd qybd = null;
		HttpGet httpRequest = new HttpGet(BD_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// BDInfo takes a0, a1, a3, a4, a2 and a5, moving a2 to fifth place.
						bdInfo = new BDInfo(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a2"),
								valObject.getString("a5"));
					}
					JSONArray list3 = jsonObject
							.getJSONArray("Val2");
					for (int i = 0; i < list3.length(); i++) {
						JSONObject qyObject = list3
								.getJSONObject(i);
						// Each Val2 row yields one Qybd from a0, a1 and a2. A row missing any of
						// them throws, so setQybdList is skipped and the BDInfo is returned
						// without the list.
						qybd = new Qybd(qyObject.getString("a0"),
								qyObject.getString("a1"),
								qyObject.getString("a2"));
						list.add(qybd);
					}
					// If Val is empty, the Val2 rows are parsed but dropped, and the method
					// returns null.
					if (bdInfo != null) {
						bdInfo.setQybdList(list);
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return bdInfo;
	}

	/**
	 * Returns a NewsInfo from the last Val element, or null on any failure or an empty Val.
	 */
	public static NewsInfo getNewsInfo(String url) {
		HttpResponse httpResponse = null;
		NewsInfo newsInfo = null;
		HttpGet httpRequest = new HttpGet(NEWS_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// NewsInfo takes a0, a1, a5 and then a4; a2 and a3 are not read.
						newsInfo = new NewsInfo(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a5"),
								valObject.getString("a4"));
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return newsInfo;
	}

	/**
	 * Posts feedback as url, id and txt with the shared cookies, then keeps the client's store as
	 * the new shared cookieStore. The method returns nothing. An exception is logged under the
	 * SEND_ACTION tag, and a non-200 status is not reported to the caller.
	 */
	public static void sendFeedBackContent(String content, String id, String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(SEND_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("url", url));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("txt", content));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The form is UTF-8 encoded, so non-ASCII feedback text reaches the server as
			// multi-byte sequences.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// Reassigned after every executed POST, so any cookie refreshed in this reply is sent
			// by the next call.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				data.put("code", jsonObject.getInt("Code"));
				String info = jsonObject.getString("Info");
				data.put("info", info);
			}
		} catch (Exception e) {
			Log.i(SEND_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Adds a fund favourite by id, or removes it when isDel is 1. It sends the shared cookies,
	 * replaces the shared store afterwards and returns nothing.
	 */
	public static void favFundInfo(int isDel, String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(FAV_FUND_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", url));
		// Only the exact value 1 adds del=1. Any other value, 0 or 2 for example, sends id alone.
		if (isDel == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// Same cookie handoff as the other POST methods: this client's store becomes the
			// shared one once a reply is received.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				data.put("code", jsonObject.getInt("Code"));
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Same as favFundInfo, but posts to FAV_GP_ACTION for gp favourites.
	 */
	public static void favGPInfo(int isDel, String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(FAV_GP_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", url));
		// isDel 1 marks removal; every other value leaves del out of the form.
		if (isDel == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				data.put("code", jsonObject.getInt("Code"));
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Same as favFundInfo, but posts to FAV_PEOPLE_ACTION for people favourites.
	 */
	public static void favPeopleInfo(int isDel, String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(FAV_PEOPLE_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", url));
		if (isDel == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// The shared field is replaced only when execute returns; a failed connection keeps
			// the previous store.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				data.put("code", jsonObject.getInt("Code"));
			}
		} catch (Exception e) {
			Log.i(FAV_PEOPLE_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Runs two GETs for one person: pp2 by id into zysyList, then pp3 by name into newsList, with
	 * code and count. Each block is independent, and code and count reflect only the second
	 * request.
	 */
	public static Map getPeopleInfoMore(String url, String name) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<ZYSY> zysyList = new ArrayList<ZYSY>();
		ZYSY zysy;
		List<News> newsList = new ArrayList<News>();
		News news;

		HttpGet httpRequest2 = new HttpGet(ZYSY_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest2);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray.getJSONObject(i);
						// ZYSY reads a1 to a4; a0 is not read.
						zysy = new ZYSY(valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"));
						zysyList.add(zysy);
					}
					data.put("zysyList", zysyList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Here the whole name is kept rather than cut at the first word: it is trimmed and
		// encoded, so "Foo Bar " is sent as Foo+Bar. A null name throws NullPointerException after
		// the first request, which discards zysyList.
		name = URLEncoder.encode(name.trim());
		HttpGet httpRequest3 = new HttpGet(PEOPLE_NEWS_ACTION + name);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest3);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// code is stored before its value is checked, so a Code of 0 from the news request
				// still appears in the map.
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray.getJSONObject(i);
						news = new News(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a5"));
						newsList.add(news);
					}
					data.put("newsList", newsList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Posts an empty form to obtain credentials, then logs in with them. The map holds code, UN,
	 * PWD and Ver from the reply. On failure, code is 0 and the HTTP status, or 0 when nothing
	 * came back, is stored under getID.
	 */
	public static Map getID() {
		Map data = new HashMap();
		// 生成一个请求对象
		HttpPost httpRequest = new HttpPost(GET_ID_ACTION);
		// 添加发送参数到请求对象
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// 获得HttpResponse对象
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			// This store becomes the shared one, but the login call below replaces it with the
			// login client's store. After a successful run, the shared cookies are therefore the
			// ones from login.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回过来的参数
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				// Code is stored but not checked before logging in. login is attempted whenever
				// the reply parses with UN, PWD and Ver present.
				data.put("code", jsonObject.getInt("Code"));
				// 密码和用户名
				String username = jsonObject.getString("UN");
				data.put("UN", username);
				String password = jsonObject.getString("PWD");
				data.put("PWD", password);
				String ver = jsonObject.getString("Ver");
				data.put("Ver", ver);
				Login l = new Login(username, password);
				// login catches its own errors and its result map is not kept, so getID's code
				// describes the credentials request, not the login.
				login(l);
			} else {
				data.put("code", 0);
				data.put("getID", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			data.put("code", 0);
			data.put("getID", httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists Co records, or the favourites list when isFav is 2. code, count and coList follow the
	 * same rules as getFundList.
	 */
	public static Map getCoList(String url, int isFav) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<Co> coList = new ArrayList<Co>();
		Co co;
		HttpGet httpRequest = null;
		if (isFav == 2) {
			httpRequest = new HttpGet(F_Q_ACTION);
		} else {
			httpRequest = new HttpGet(CO_ACTION + url);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray.getJSONObject(i);
						// Co reads a0 to a3, then a6, a8, a4, a5, a7 and a9.
						co = new Co(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a6"),
								valObject.getString("a8"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						coList.add(co);
					}
					data.put("coList", coList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Lists Cr records under crList, with the same code and count rules as getFundList.
	 */
	public static Map getCrList(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<Cr> crList = new ArrayList<Cr>();
		Cr cr;
		HttpGet httpRequest = new HttpGet(CR_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray.getJSONObject(i);
						// Cr takes a0 through a8 in order, nine keys with none skipped.
						cr = new Cr(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a8"));
						crList.add(cr);
					}
					data.put("crList", crList);
				}
			} else {
				data.put("code", 0);
				data.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one record into qyInfo. No code key is added, and an empty Val stores null.
	 */
	public static Map getQyInfo(String url) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		QyInfo qyInfo = null;
		HttpGet httpRequest = new HttpGet(QY_INFO_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray.getJSONObject(i);
						// The first QyInfo argument is always an empty string, followed by a0 to
						// a12 and a15; a13 and a14 are not read.
						qyInfo = new QyInfo("", valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a9"),
								valObject.getString("a10"),
								valObject.getString("a11"),
								valObject.getString("a12"),
								valObject.getString("a15"));
					}
					data.put("qyInfo", qyInfo);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Runs nine GETs for one id: co2 to co9 in order, then co10 by name. Results go under fd5List,
	 * co3List to co9List and newsList. code and count come only from the co10 block. The co2 reply
	 * is mapped with FD5.
	 */
	public static Map getQyInfoMore(String url, String name) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();

		List<FD5> fd5List = new ArrayList<FD5>();
		FD5 fd5;

		List<Co3> co3List = new ArrayList<Co3>();
		Co3 co3;

		List<Co4> co4List = new ArrayList<Co4>();
		Co4 co4;

		List<Co5> co5List = new ArrayList<Co5>();
		Co5 co5;

		List<Co6> co6List = new ArrayList<Co6>();
		Co6 co6;

		List<Co7> co7List = new ArrayList<Co7>();
		Co7 co7;

		List<Co8> co8List = new ArrayList<Co8>();
		Co8 co8;

		List<Co9> co9List = new ArrayList<Co9>();
		Co9 co9;

		List<News> newsList = new ArrayList<News>();
		News news;

		HttpGet httpRequest = new HttpGet(CO2_ACTION + url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Same six-key FD5 mapping as in getFundInfoMore and getGPInfoMore.
						fd5 = new FD5(valObject.getString("a0"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a9"));
						fd5List.add(fd5);
					}
					data.put("fd5List", fd5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest2 = new HttpGet(CO3_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest2);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co3 takes all twenty-three keys, a0 to a22, in order. A reply missing
						// any one of them drops the whole co3List.
						co3 = new Co3(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a9"),
								valObject.getString("a10"),
								valObject.getString("a11"),
								valObject.getString("a12"),
								valObject.getString("a13"),
								valObject.getString("a14"),
								valObject.getString("a15"),
								valObject.getString("a16"),
								valObject.getString("a17"),
								valObject.getString("a18"),
								valObject.getString("a19"),
								valObject.getString("a20"),
								valObject.getString("a21"),
								valObject.getString("a22"));
						co3List.add(co3);
					}
					data.put("co3List", co3List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest3 = new HttpGet(CO4_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest3);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co4 takes a0 to a4 in order.
						co4 = new Co4(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"));
						co4List.add(co4);
					}
					data.put("co4List", co4List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest4 = new HttpGet(CO5_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest4);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co5 takes a0 to a5 in order.
						co5 = new Co5(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"));
						co5List.add(co5);
					}
					data.put("co5List", co5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest5 = new HttpGet(CO6_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest5);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co6 reads the even keys first and then the odd ones: a0, a2, a4, then
						// a1, a3, a5.
						co6 = new Co6(valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a4"),
								valObject.getString("a1"),
								valObject.getString("a3"),
								valObject.getString("a5"));
						co6List.add(co6);
					}
					data.put("co6List", co6List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest6 = new HttpGet(CO7_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest6);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co7 starts with a1 and then a0, followed by a2 to a5.
						co7 = new Co7(valObject.getString("a1"),
								valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"));
						co7List.add(co7);
					}
					data.put("co7List", co7List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest7 = new HttpGet(CO8_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest7);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Same key order as Co7: a1, a0, then a2 to a5.
						co8 = new Co8(valObject.getString("a1"),
								valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"));
						co8List.add(co8);
					}
					data.put("co8List", co8List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		HttpGet httpRequest8 = new HttpGet(CO9_ACTION + url);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest8);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// Co9 takes a0, a1, a3, a4 and then a2.
						co9 = new Co9(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a2"));
						co9List.add(co9);
					}
					data.put("co9List", co9List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		// A null name becomes empty instead of throwing. "".split gives one empty piece, so index
		// 0 exists and co10 is still requested with an empty name. A name made only of whitespace,
		// however, splits into an empty array, and [0] throws ArrayIndexOutOfBoundsException
		// outside the try.
		name = name == null ? "" : name;
		String name2 = name.split("\\s")[0];
		String name3 = URLEncoder.encode(name2);
		HttpGet httpRequest9 = new HttpGet(CO10_ACTION + name3);
		client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest9);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				// code is put from the co10 reply only; the eight earlier blocks add no code.
				data.put("code", code);
				if (code == 1) {
					int count = jsonObject.getInt("PC");
					data.put("count", count);
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						news = new News(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a5"));
						newsList.add(news);
					}
					data.put("newsList", newsList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one SS record with two lists: ssInfo from Val, tzflist from Val2 and zcxslist from
	 * Val3. The three arrays are read in that order, so a missing Val2 also prevents zcxslist.
	 */
	public static Map getSSInfo(String id) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		List<TZF> tzflist = new ArrayList<TZF>();
		TZF tzf;
		List<ZCXS> zcxslist = new ArrayList<ZCXS>();
		ZCXS zcxs;
		HttpGet httpRequest = new HttpGet(SS_INFO_ACTION + id);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// SSInfo takes a1, a0, a2, a3, then the odd keys a5 to a15, then the even
						// keys a4 to a16, then a17.
						SSInfo ssinfo = new SSInfo(valObject.getString("a1"),
								valObject.getString("a0"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a5"),
								valObject.getString("a7"),
								valObject.getString("a9"),
								valObject.getString("a11"),
								valObject.getString("a13"),
								valObject.getString("a15"),
								valObject.getString("a4"),
								valObject.getString("a6"),
								valObject.getString("a8"),
								valObject.getString("a10"),
								valObject.getString("a12"),
								valObject.getString("a14"),
								valObject.getString("a16"),
								valObject.getString("a17"));
						// The put sits inside the loop, so each element replaces the previous one
						// and ssInfo holds the last. An empty Val adds no ssInfo key, whereas
						// getFundInfo stores null.
						data.put("ssInfo", ssinfo);
					}
					valArray = jsonObject.getJSONArray("Val2");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// TZF takes a0 to a11 in order, twelve keys.
						tzf = new TZF(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a9"),
								valObject.getString("a10"),
								valObject.getString("a11"));
						tzflist.add(tzf);
					}
					// The key is tzflist, all lower case, unlike the camel-case list keys
					// elsewhere in this class.
					data.put("tzflist", tzflist);

					valArray = jsonObject.getJSONArray("Val3");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// ZCXS takes a0 to a3 in order, and the list is stored under zcxslist.
						zcxs = new ZCXS(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"));
						zcxslist.add(zcxs);
					}
					data.put("zcxslist", zcxslist);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Fetches one BG record into bgInfo. No code key is added, so an empty map means failure or a
	 * Code other than 1.
	 */
	public static Map getBGInfo(String id) {
		HttpResponse httpResponse = null;
		Map data = new HashMap();
		HttpGet httpRequest = new HttpGet(BG_INFO_ACTION + id);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.setCookieStore(cookieStore);
			httpResponse = client.execute(httpRequest);
			HttpEntity resEntity = httpResponse.getEntity();
			List<Cookie> cookies = client.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(resEntity);
				byte[] bytes = Base64.decode(strResult);
				bytes = EncryptDecryptData.decrypt(bytes,
						CODE_KEY.getBytes());
				strResult = new String(bytes);
				JSONObject jsonObject = new JSONObject(strResult);
				int code = jsonObject.getInt("Code");
				if (code == 1) {
					JSONArray valArray = jsonObject
							.getJSONArray("Val");
					for (int i = 0; i < valArray.length(); i++) {
						JSONObject valObject = valArray
								.getJSONObject(i);
						// BGInfo is built from a0 through a28 in order, twenty-nine keys in all. A
						// missing one throws, and bgInfo is then not added.
						BGInfo bginfo = new BGInfo(valObject.getString("a0"),
								valObject.getString("a1"),
								valObject.getString("a2"),
								valObject.getString("a3"),
								valObject.getString("a4"),
								valObject.getString("a5"),
								valObject.getString("a6"),
								valObject.getString("a7"),
								valObject.getString("a8"),
								valObject.getString("a9"),
								valObject.getString("a10"),
								valObject.getString("a11"),
								valObject.getString("a12"),
								valObject.getString("a13"),
								valObject.getString("a14"),
								valObject.getString("a15"),
								valObject.getString("a16"),
								valObject.getString("a17"),
								valObject.getString("a18"),
								valObject.getString("a19"),
								valObject.getString("a20"),
								valObject.getString("a21"),
								valObject.getString("a22"),
								valObject.getString("a23"),
								valObject.getString("a24"),
								valObject.getString("a25"),
								valObject.getString("a26"),
								valObject.getString("a27"),
								valObject.getString("a28"));
						// As in getSSInfo, the put inside the loop keeps only the last element,
						// and an empty Val leaves bgInfo out.
						data.put("bgInfo", bginfo);
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}
}
