/*
 * Wraps a set of remote calls as static methods. Each one builds an HTTP request from an endpoint
 * constant, runs it on a fresh DefaultHttpClient and shuts that client down in a finally block.
 * Every response uses one envelope: the body text is Base64-decoded, decrypted with
 * EncryptDecryptData under a fixed key bytes array, and parsed as JSON whose "Code" is 1 on
 * success, with rows under "Val" whose fields a0, a1 and so on are passed by position into pojo
 * constructors. Session state lives only in the static cookieStore, which login, getID and the
 * POST helpers assign and which every GET hands to its new client, so login or getID must run
 * before requests that need the session. Failures are caught inside each method, which then
 * returns a partly filled map, or null for the methods that return a single object.
 */
package cn.mivirel.fund.service;

import android.util.Log;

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
import com.symera.tz.pojo.Reg;
import com.symera.yh.pojo.Search;
import cn.galdatec.all.pojo.TZ;
import cn.mivirel.fund.pojo.TZFInfo;
import cn.mivirel.fund.pojo.TZInfo;
import cn.galdatec.all.pojo.ZYSY;
import cn.galdatec.all.utils.Base64;
import cn.galdatec.all.utils.EncryptDecryptData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PedailyService {
	static private int pi = 1;// 第几页
	static private int ps = 20;// 每页条数
	/**
	 * Shared session cookie holder. login and getID replace it with their client's store, and the
	 * favourite and feedback POSTs write their client's store back after execute. Each GET
	 * installs it on its new client before executing, so cookies the server sets in a response go
	 * into this same shared object and outlive that client's shutdown.
	 */
	private static CookieStore cookieStore;
	/**
	 * Endpoints come in three shapes: those ending in "?" take a whole query string from the
	 * caller, those ending in "id=", "name=" or "kwd=" take one value appended directly, and bare
	 * paths are POST targets. For example, FUND_INFO_ACTION + "42" requests .../fd1?id=42.
	 */
	public static final String SEARCH_ACTION = "http://www.api.example/se?kwd=";// 统一搜索
	public static final String SEND_ACTION = "http://www.api.example/er?d=a";// 意见反馈
	public static final String REG_ACTION = "http://www.api.example/rg";// 注册
	public static final String LOGIN_ACTION = "http://www.api.example/lga";// 登录
	public static final String NEWS_ACTION = "http://www.api.example/nl?";// 新闻列表
	public static final String NEWS_INFO_ACTION = "http://www.api.example/ne?id=";// 新闻详细信息
	public static final String FAV_FUND_ACTION = "http://www.api.example/fda";// 关注基金
	public static final String FUND_ACTION = "http://www.api.example/fd?";// 基金列表
	/**
	 * The favourites list URLs carry fixed paging parameters, so when a list method picks one of
	 * them the caller's condition string is not used at all.
	 */
	public static final String F_F_ACTION = "http://www.api.example/fm?pi=1&ps=50";// 关注的基金列表
	public static final String FUND_INFO_ACTION = "http://www.api.example/fd1?id=";// 基金详细信息1
	/**
	 * The fd2 to fd6 URLs hard-code pi=1&ps=100 and end in the parameter name, so getFundInfoMore
	 * appends only the id, or for fd6 an encoded name.
	 */
	public static final String FUND_INFO_2_ACTION = "http://www.api.example/fd2?pi=1&ps=100&id=";// 基金详细信息2,重大事件
	public static final String FUND_INFO_3_ACTION = "http://www.api.example/fd3?pi=1&ps=100&id=";// 基金详细信息2,向被投企业增资
	public static final String FUND_INFO_4_ACTION = "http://www.api.example/fd4?pi=1&ps=100&id=";// 基金详细信息2,从被投企业退出
	public static final String FUND_INFO_5_ACTION = "http://www.api.example/fd5?pi=1&ps=100&id=";// 基金详细信息2,基金相关工商变更信息
	public static final String FUND_INFO_6_ACTION = "http://www.api.example/fd6?pi=1&ps=100&name=";// 基金相关新闻列表
	public static final String PEOPLE_ACTION = "http://www.api.example/pp?";// 投资者列表
	public static final String F_P_ACTION = "http://www.api.example/pm?pi=1&ps=50";// 关注的投资者列表
	public static final String FAV_PEOPLE_ACTION = "http://www.api.example/ppa";// 关注投资者
	public final static String PEOPLE_INFO_ACTION = "http://www.api.example/pp1?id=";// 投资者详细信息
	public final static String PEOPLE_NEWS_ACTION = "http://www.api.example/pp3?pi=1&ps=50&name=";// 投资者新闻列表
	public final static String ZYSY_INFO_ACTION = "http://www.api.example/pp2?pi=1&ps=10&id=";// 执业生涯
	public static final String GET_ID_ACTION = "http://www.api.example/ag";// 获取注册所需UN和PWD
	public static final String TZ_ACTION = "http://www.api.example/in?";// 投资列表
	public static final String TZ_INFO_ACTION = "http://www.api.example/in1?id=";// 投资详细信息
	public static final String GP_ACTION = "http://www.api.example/gp?";// 股票列表
	public static final String F_G_ACTION = "http://www.api.example/gm?pi=1&ps=50";// 关注的股票列表
	public static final String GP_INFO_ACTION = "http://www.api.example/gp1?id=";// 股票详细信息
	public static final String FAV_GP_ACTION = "http://www.api.example/gpa";// 关注股票
	public static final String GP_INFO_2_ACTION = "http://www.api.example/gp2?pi=1&ps=100&id=";// 股票详细信息2
	public static final String GP_INFO_3_ACTION = "http://www.api.example/gp3?pi=1&ps=100&id=";// 股票详细信息3
	public static final String GP_INFO_4_ACTION = "http://www.api.example/gp4?pi=1&ps=100&id=";// 股票详细信息4
	public static final String GP_INFO_5_ACTION = "http://www.api.example/gp5?pi=1&ps=100&id=";// 股票详细信息5
	public static final String GP_INFO_6_ACTION = "http://www.api.example/gp6?pi=1&ps=100&id=";// 股票详细信息6
	public static final String GP_INFO_8_ACTION = "http://www.api.example/gp8?pi=1&ps=100&name=";// 股票详细信息8,相关新闻
	public static final String GP_INFO_9_ACTION = "http://www.api.example/gp9?pi=1&ps=100&id=";// 股票详细信息9,公司相关工商变更
	public static final String EXIT_ACTION = "http://www.api.example/ex?";// 退出列表
	public static final String EXIT_INFO_ACTION = "http://www.api.example/ex1?id=";// 退出详细信息

	/**
	 * 注册
	 * */
	public static Map regUser(final Reg reg) {
		// Posts the registration form without installing cookieStore, so it does not depend on or
		// change the shared session. The returned map always has "code" and "info": code is the
		// server's "Code" on a 200 and 0 otherwise; info is the server's "Info" text, the HTTP
		// status as a String such as "500", or "0" when the failure came before any response.
		Map map = new HashMap<Object, Object>();
		HttpPost httpRequest = new HttpPost(REG_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// These form field names are the server's contract; the entity built in the try block
		// sends them URL-encoded as UTF-8, so renaming one changes what the server receives.
		params.add(new BasicNameValuePair("Uname", reg.getUsername()));
		params.add(new BasicNameValuePair("email", reg.getEmail()));
		params.add(new BasicNameValuePair("Mobl", reg.getMobile()));
		params.add(new BasicNameValuePair("Cname", reg.getCompany()));
		params.add(new BasicNameValuePair("Pwd", reg.getPassword()));
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The entity is built inside the try, so an encoding failure goes through the same
			// code 0 branch as a network failure.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获取返回的字符串数据json->str->byte
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// Every method decrypts with the same key bytes. Decryption must follow Base64
				// decoding because the body text is the Base64 form of the cipher bytes.
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				// new String(b1) uses the platform default charset to turn the decrypted bytes
				// into JSON text.
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
				String info = jsonObject.getString("Info");
				map.put("info", info);
			} else {
				map.put("code", 0);
				map.put("info", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
			}
		} catch (Exception e) {
			map.put("code", 0);
			// If execute threw, httpResponse is still null and the ternary reports 0. If the
			// failure came later, in Base64, decryption or JSON parsing, the real status, often
			// 200, is reported as the info string.
			map.put("info", String.valueOf(httpResponse == null ? 0 : httpResponse.getStatusLine().getStatusCode()));
			Log.i(REG_ACTION, "error");
		} finally {
			// Each call shuts down its own connection manager here, and the next call creates a
			// new client, so no connections are pooled across methods.
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 登录
	 * 
	 * @throws Exception
	 * */
	public static Map login(final Login login) throws Exception {
		// On success the map gets code, info and lastDay, taken from the "LD" field. Unlike
		// regUser, the non-200 and exception branches store the status as an Integer, so a caller
		// reading "info" may get either a String or an Integer.
		Map map = new HashMap<Object, Object>();
		HttpPost httpRequest = new HttpPost(LOGIN_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", login.getUsername()));
		params.add(new BasicNameValuePair("pwd", login.getPassword()));
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The client's store is captured right after execute and before the status check, so
			// even a non-200 or undecryptable reply replaces the shared cookieStore. The store
			// object outlives the client shutdown in finally, and that is what lets later GETs
			// send the login cookies.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获取返回的字符串数据json->str->byte
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
				String info = jsonObject.getString("Info");
				map.put("info", info);
				// getString throws if "LD" is absent. The catch then resets code to 0 even though
				// the server's "Code", possibly 1, was already stored.
				String ld = jsonObject.getString("LD");
				map.put("lastDay", ld);
			} else {
				map.put("code", 0);
				map.put("info", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			map.put("code", 0);
			map.put("info", httpResponse == null ? 0 : httpResponse.getStatusLine().getStatusCode());
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 基金
	 * 
	 * @throws Throwable
	 * */
	public static Map getFundList(String condition, int isFav)
			throws Throwable {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		String url = "";
		List<Fund> fundList = new ArrayList<Fund>();
		// isFav 2 selects the fixed favourites URL and drops condition. Any other value, 0 or 1
		// included, appends condition to FUND_ACTION as a raw query string: "pi=2&ps=20" gives
		// .../fd?pi=2&ps=20. Values inside condition must already be URL-encoded by the caller.
		if (isFav == 2) {
			url = F_F_ACTION;
		} else {
			url = FUND_ACTION + condition;
		}
		// HttpGet parses the URL as it is built, outside the try, so a malformed condition such as
		// one with an unencoded space throws IllegalArgumentException to the caller instead of
		// producing a map.
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// Installing the shared store makes the request carry the session cookies. Until
			// login, getID or a POST helper has assigned the field, it is still null.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				// "Code" is stored before the branch, so a caller can tell a server refusal (code
				// present, no fundList) from a transport failure (no code, or code 0 with count
				// 0).
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					// "count" is the server's PC total and can exceed the number of rows in this
					// page; fundList holds only the rows present in Val.
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// The arguments follow Fund's parameter order, not the key order: a1 to a5
						// come first and a0 comes last. All are strings, so reordering the keys
						// would swap fields with no compile error.
						Fund fund = new Fund(jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a0"));
						fundList.add(fund);
					}
					map.put("fundList", fundList);
					// Returning inside the try still runs the finally, so the client is shut down
					// on the success path as well.
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// All three catches only print the trace. After any failure inside the try the caller
			// gets the map as filled so far: empty, holding only code, or holding code 0 and count
			// 0 for a non-200.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 基金详细信息
	 * */
	public static Map getFundInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		FundInfo fundInfo = null;
		// The map gets "fundInfo" only when Code is 1. Every other outcome returns an empty map
		// with no "code" key, so callers can test only whether "fundInfo" is present.
		HttpGet httpRequest = new HttpGet(FUND_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					// Each row overwrites fundInfo, so the result is built from the last element
					// of Val. With three rows only index 2 survives; with an empty Val the map
					// holds "fundInfo" mapped to null.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// Keys are taken out of order (a0, a11, a12, a6, a10, ...) to match
						// FundInfo's constructor. A key missing from the row throws JSONException,
						// which leaves the map empty.
						fundInfo = new FundInfo(jsonObject2.getString("a0"),
								jsonObject2.getString("a11"),
								jsonObject2.getString("a12"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a10"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a13"),
								jsonObject2.getString("a16"),
								jsonObject2.getString("a17"),
								jsonObject2.getString("a15"));
					}
					map.put("fundInfo", fundInfo);
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 基金详细信息2
	 * */
	public static Map getFundInfoMore(String condition, String name) {
		// Runs five requests in fixed order, fd2, fd3, fd4, fd5 and then fd6, each with its own
		// client and its own try. A failure in one section only leaves out that section's list
		// key, and the remaining sections still run. Only the final news request writes "code" and
		// "count", so those keys describe the news call alone.
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		HttpGet httpRequest = null;
		// The lists are created up front but put into the map only when their section decodes with
		// Code 1. A missing key therefore means that section failed or the server refused it.
		List<MJ> mjList = new ArrayList<MJ>();
		List<FD3> fd3List = new ArrayList<FD3>();
		List<FD4> fd4List = new ArrayList<FD4>();
		List<FD5> fd5List = new ArrayList<FD5>();
		List<News> newsList = new ArrayList<News>();
		// fd2重大事件
		httpRequest = new HttpGet(FUND_INFO_2_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					// PC is read but not stored, so its only effect is that a row set without a PC
					// field throws and this section's list is left out.
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						MJ mj = new MJ(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"));
						mjList.add(mj);
					}
					map.put("mjList", mjList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// fd3向被投企业增资
		httpRequest = new HttpGet(FUND_INFO_3_ACTION + condition);
		// The previous client was shut down in its finally block and cannot be reused, so each
		// section builds a new one and installs the shared store on it again.
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// FD3 receives a0, a1, a2 and then a4 to a7; a3 from each row is not
						// passed.
						FD3 fd3 = new FD3(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"));
						fd3List.add(fd3);
					}
					map.put("fd3List", fd3List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// fd4从被投企业退出列表
		httpRequest = new HttpGet(FUND_INFO_4_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// FD4 receives a8 in fifth place, between a4 and a5, to match its
						// constructor order. getGPInfoMore builds FD4 from a different key order
						// for its gp5 rows, so the two mappings must be edited separately.
						FD4 fd4 = new FD4(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"));
						fd4List.add(fd4);
					}
					map.put("fd4List", fd4List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// fd5相关工商变更
		httpRequest = new HttpGet(FUND_INFO_5_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// FD5 receives a0, a4 to a7 and a9, skipping a1 to a3 and a8.
						// getGPInfoMore's gp6 section uses the same mapping.
						FD5 fd5 = new FD5(jsonObject2.getString("a0"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a9"));
						fd5List.add(fd5);
					}
					map.put("fd5List", fd5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// fd6基金新闻列表
		name = name.split("\\s")[0];// 基金的第一个单词为主体名称
		// The one-argument URLEncoder.encode uses the platform default charset, and its output
		// goes straight after "name=" in the URL.
		String nameS = URLEncoder.encode(name);
		httpRequest = new HttpGet(FUND_INFO_6_ACTION + nameS);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				// This is the first place in this method where "code" is written. A failed fd6
				// call therefore leaves the map without "code" even when the earlier sections
				// filled their lists.
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						News news = new News(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a5"));
						newsList.add(news);
					}
					map.put("newsList", newsList);
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 股票
	 * 
	 * @throws Throwable
	 * */
	public static Map getGPList(String condition, int isFav) throws Throwable {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		String url = "";
		List<GP> gpList = new ArrayList<GP>();
		// Follows the same flow as getFundList: isFav 2 picks F_G_ACTION and ignores condition,
		// and any other value appends condition to GP_ACTION. On success the map holds code, count
		// and gpList; on a non-200 it holds code 0 and count 0.
		if (isFav == 2) {
			url = F_G_ACTION;
		} else {
			url = GP_ACTION + condition;
		}
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// GP takes a0 to a6 in key order, unlike Fund, which moves a0 to the end.
						GP gp = new GP(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"));
						gpList.add(gp);
					}
					map.put("gpList", gpList);
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 退出
	 * */
	public static Map getExitList(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		String url = "";
		List<Exit> exitList = new ArrayList<Exit>();
		// There is no favourites switch here: condition is always appended as a raw query string
		// after "ex?".
		url = EXIT_ACTION + condition;
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// Exit skips a1, places a7 before a5 and a6, and ends with a8, matching
						// its constructor order.
						Exit exit = new Exit(jsonObject2.getString("a0"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a8"));
						exitList.add(exit);
					}
					map.put("exitList", exitList);
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 关注基金。gpa:收藏股票 fda：收藏基金 ppa：收藏投资者
	 * */
	public static void favFundInfo(int isFav, String id) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Nothing is returned and every exception is caught and logged, so the effect of this call
		// can only be seen through a later favourites list request such as getFundList with isFav
		// 2.
		HttpPost httpRequest = new HttpPost(FAV_FUND_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		if (isFav == 1) {// 若要取消关注，则添一个参数del=1，无则增
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// The POST sends the shared session cookies, and after execute the client's store is
			// written back to cookieStore, so the field points to the store this request used.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 关注股票
	 * */
	public static void favGPInfo(int isFav, String id) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Posts to the gpa endpoint with the same id and del handling as favFundInfo. The result
		// is not returned, so the change is visible only through getGPList with isFav 2.
		HttpPost httpRequest = new HttpPost(FAV_GP_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		if (isFav == 1) {// 若要取消关注，则添一个参数del=1，无则增
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 关注投资者
	 * */
	public static void favPeopleInfo(int isFav, String id) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Posts to the ppa endpoint with the same id and del handling and the same store
		// write-back as favFundInfo. The change is visible only through getPeopleChangeList with
		// isFav 2.
		HttpPost httpRequest = new HttpPost(FAV_PEOPLE_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		if (isFav == 1) {// 若要取消关注，则添一个参数del=1，无则增
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
			}
		} catch (Exception e) {
			Log.i(FAV_PEOPLE_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 股票详细信息
	 * */
	public static Map getGPInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Like getFundInfo, the map gets only "gpInfo", and only when Code is 1; there is no
		// "code" key in any outcome.
		GPInfo gpInfo = null;
		List<String> imgList = new ArrayList<String>();
		HttpGet httpRequest = new HttpGet(GP_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					// The last row of Val wins. GPInfo is built starting from a2 and a13, so its
					// constructor order, not the key numbers, decides which field lands where.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						gpInfo = new GPInfo(jsonObject2.getString("a2"),
								jsonObject2.getString("a13"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a9"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a11"),
								jsonObject2.getString("a14"));
					}
					map.put("gpInfo", gpInfo);
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 退出详细信息
	 * */
	public static ExitInfo getExitInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		ExitInfo exitInfo = null;
		// Returns the object itself rather than a map. It is null after any failure, after a Code
		// other than 1, or when Val is empty, so callers must null-check.
		HttpGet httpRequest = new HttpGet(EXIT_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// ExitInfo receives thirteen keys in constructor order (a0, a2, a4, a5,
						// a6, a12, a7, ...); a1, a3 and a14 are not passed, and the last row
						// overwrites earlier ones.
						exitInfo = new ExitInfo(jsonObject2.getString("a0"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a12"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a9"),
								jsonObject2.getString("a11"),
								jsonObject2.getString("a10"),
								jsonObject2.getString("a13"),
								jsonObject2.getString("a15"));
					}
					return exitInfo;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return exitInfo;
	}

	/**
	 * 股票详细信息
	 * */
	public static Map getGPInfoMore(String condition, String name) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Runs seven requests in order: gp2, gp9, gp3, gp4, gp5, gp6 and gp8, each in its own try.
		// A failure in one only leaves out its list key. No "code" or "count" is written anywhere
		// in this method, so success is judged per list key.
		HttpGet httpRequest = null;
		List<GLTD> gltdList = new ArrayList<GLTD>();
		List<GLTD> gp9List = new ArrayList<GLTD>();
		List<GP3> gp3List = new ArrayList<GP3>();
		List<FD3> gp4List = new ArrayList<FD3>();
		List<FD4> gp5List = new ArrayList<FD4>();
		List<FD5> gp6List = new ArrayList<FD5>();
		List<News> gp8List = new ArrayList<News>();
		// gp2大股东
		httpRequest = new HttpGet(GP_INFO_2_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// gp2 and gp9 rows both map a0 to a4 and a6 into GLTD, skipping a5, so
						// both lists hold the same type with the same field layout.
						GLTD gltd = new GLTD(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a6"));
						gltdList.add(gltd);
					}
					map.put("gltdList", gltdList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp9相关工商变更
		httpRequest = new HttpGet(GP_INFO_9_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						GLTD fd9 = new GLTD(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a6"));
						gp9List.add(fd9);
					}
					map.put("gp9List", gp9List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp3向被投企业注资
		httpRequest = new HttpGet(GP_INFO_3_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// GP3 starts at a1; a0 from each row is not passed.
						GP3 gp3 = new GP3(jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"));
						gp3List.add(gp3);
					}
					map.put("gp3List", gp3List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp4从被投企业追加投资
		httpRequest = new HttpGet(GP_INFO_4_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// gp4 rows reuse the FD3 type with exactly the key mapping of the fd3
						// section in getFundInfoMore.
						FD3 gp4 = new FD3(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"));
						gp4List.add(gp4);
					}
					map.put("gp4List", gp4List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp5从被投企业退股
		httpRequest = new HttpGet(GP_INFO_5_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// gp5 rows reuse FD4 but pass the keys as a0, a3, a4, a2, a8, a5, a6, a7,
						// which differs from the fd4 section's a0, a1, a2, a4, a8, ... order.
						FD4 gp5 = new FD4(jsonObject2.getString("a0"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"));
						gp5List.add(gp5);
					}
					map.put("gp5List", gp5List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp6相关工商变更
		httpRequest = new HttpGet(GP_INFO_6_ACTION + condition);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						FD5 gp6 = new FD5(jsonObject2.getString("a0"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a9"));
						gp6List.add(gp6);
					}
					map.put("gp6List", gp6List);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// gp8相关新闻列表
		name = name.split("\\s")[0];// 名称的第一个单词为主体名称
		String nameS = URLEncoder.encode(name);
		httpRequest = new HttpGet(GP_INFO_8_ACTION + nameS);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					jsonObject.getInt("PC");
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						News gp8 = new News(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a5"));
						gp8List.add(gp8);
					}
					map.put("gp8List", gp8List);
					// This is the last section, so returning here gives the same map as the return
					// after the finally; the other list keys are already in it.
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 新闻资讯列表
	 * */
	public static Map getNewsList(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// condition is appended after "nl?" as a raw query string, so callers supply and encode
		// paging parameters such as "pi=1&ps=20" themselves.
		String url = NEWS_ACTION + condition;
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						News news = new News(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a5"));
						newsList.add(news);
					}
					map.put("newsList", newsList);
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 统一搜索
	 * */
	public static Map getSearchList(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// This is the only GET that encodes its own input, because the keyword is a single value
		// after "kwd="; callers pass plain text.
		String url = SEARCH_ACTION + URLEncoder.encode(condition);
		List<Search> searchList = new ArrayList<Search>();
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					Search search = null;
					// Each row overwrites search, so only the last row of Val is used. With an
					// empty Val the map holds only "code".
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						search = new Search(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"));
					}
					if (search != null) {
						// Each of the five values is wrapped in parentheses for display: if getA0
						// returns "12", "tzjg" maps to "(12)". The keys tzjg, jj, tzr, tzsj and
						// tcsj receive getA0 to getA4 in that order.
						map.put("tzjg", "(" + search.getA0() + ")");
						map.put("jj", "(" + search.getA1() + ")");
						map.put("tzr", "(" + search.getA2() + ")");
						map.put("tzsj", "(" + search.getA3() + ")");
						map.put("tcsj", "(" + search.getA4() + ")");
					}
					return map;
				}
			} else {
				// The non-200 branch sets "count" to 0, but the success path never writes "count",
				// so its presence alone does not mean the request failed.
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 新闻详细信息
	 * */
	public static NewsInfo getNewsInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		NewsInfo newsInfo = null;
		// Returns the object directly. NewsInfo receives a0, a1, a5 and then a4, the last row
		// wins, and any failure or empty Val yields null.
		HttpGet httpRequest = new HttpGet(NEWS_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						newsInfo = new NewsInfo(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a4"));
					}
					return newsInfo;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return newsInfo;
	}

	/**
	 * 投资者列表
	 * */
	public static Map getPeopleChangeList(String condition, int isFav) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		String url = "";
		List<PeopleChange> peopleChangeList = new ArrayList<PeopleChange>();
		// isFav 2 switches to the fixed F_P_ACTION favourites URL and ignores condition; any other
		// value appends condition to PEOPLE_ACTION.
		if (isFav == 2) {
			url = F_P_ACTION;
		} else {
			url = PEOPLE_ACTION + condition;
		}
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// PeopleChange receives a0, a1, a4, a3, a6 and a5 in that order, to match
						// its constructor.
						PeopleChange peopleChange = new PeopleChange(jsonObject2
								.getString("a0"), jsonObject2.getString("a1"),
								jsonObject2.getString("a4"), jsonObject2
										.getString("a3"), jsonObject2
										.getString("a6"), jsonObject2
										.getString("a5"));
						peopleChangeList.add(peopleChange);
					}
					map.put("peopleChangeList", peopleChangeList);
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Unlike the other list methods, a failure caught here (Base64, decryption, JSON)
			// resets code and count to 0, overwriting a code already stored from the response.
			// Network and IO failures still leave the map as filled.
			map.put("code", 0);
			map.put("count", 0);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 投资列表
	 * */
	public static Map getTZList(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		String url = "";
		List<TZ> tzList = new ArrayList<TZ>();
		url = TZ_ACTION + condition;
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						TZ tz = new TZ(jsonObject2.getString("a0"),
								jsonObject2.getString("a10"),
								jsonObject2.getString("a4"),
								jsonObject2.getString("a8"),
								jsonObject2.getString("a7"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a9"),
								jsonObject2.getString("a6"));
						tzList.add(tz);
					}
					map.put("tzList", tzList);
					return map;
				}
			} else {
				map.put("code", 0);
				map.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 投资者详细信息
	 * */
	public static Map getPeopleInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// The map gets "peopleInfo" from the last row of Val when Code is 1; with an empty Val
		// that value is null.
		PeopleInfo peopleInfo = null;
		HttpGet httpRequest = new HttpGet(PEOPLE_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// PeopleInfo receives a7 first, then a0, a5, a8, a3 and a4.
						peopleInfo = new PeopleInfo(jsonObject2
								.getString("a7"), jsonObject2.getString("a0"),
								jsonObject2.getString("a5"), jsonObject2
										.getString("a8"), jsonObject2
										.getString("a3"), jsonObject2
										.getString("a4"));
					}
					map.put("peopleInfo", peopleInfo);
				}
				// "code" is stored after the branch, so any 200 response reports its Code even
				// when it is not 1. A non-200, or a failure before this line, leaves the map
				// without "code".
				map.put("code", code);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 投资详细信息
	 * */
	public static Map getTZInfo(String condition) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// On success the map holds "tzInfo", built from the last row of "Val", and "tzfList",
		// holding every row of "Val2".
		TZInfo tzInfo = null;
		List<TZFInfo> tzfList = new ArrayList<TZFInfo>();
		HttpGet httpRequest = new HttpGet(TZ_INFO_ACTION + condition);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// The fifth TZInfo argument is a literal rather than a server field; a7,
						// a8 and a10 to a13 are not passed, and a14 comes before a9.
						tzInfo = new TZInfo(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"), "",
								jsonObject2.getString("a4"),
								jsonObject2.getString("a5"),
								jsonObject2.getString("a6"),
								jsonObject2.getString("a14"),
								jsonObject2.getString("a9"));
					}
					map.put("tzInfo", tzInfo);
					// "Val2" is read after "tzInfo" is already in the map. A missing "Val2" throws
					// JSONException, so the caller then gets tzInfo but no tzfList.
					jsonArray = jsonObject.getJSONArray("Val2");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						TZFInfo tzfInfo = new TZFInfo(jsonObject2
								.getString("a1"), jsonObject2.getString("a5"),
								jsonObject2.getString("a7"), jsonObject2
										.getString("a3"), jsonObject2
										.getString("a6"), jsonObject2
										.getString("a8"));
						tzfList.add(tzfInfo);
					}
					map.put("tzfList", tzfList);
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 投资意见反馈
	 * */
	public static void sendFeedBackContent(String text, String id, String url) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		// Sends url, id and txt with the shared session cookies and writes the client's store back
		// to cookieStore. The method is void and logs any failure, so the caller learns nothing
		// about the outcome.
		HttpPost httpRequest = new HttpPost(SEND_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// url：页面的url；id：页面的id；txt：输入的内容
		params.add(new BasicNameValuePair("url", url));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("txt", text));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));

				map.put("code", jsonObject.getInt("Code"));// 1正确
				String info = jsonObject.getString("Info");
				map.put("info", info);
			}
		} catch (Exception e) {
			Log.i(SEND_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 投资者执业生涯及新闻列表
	 * */
	public static Map getPeopleInfoMore(String Id, String Name) {
		HttpResponse httpResponse = null;
		// 定义及初始化
		Map map = new HashMap<Object, Object>();
		HttpGet httpRequest = null;
		List<ZYSY> zysyList = new ArrayList<ZYSY>();
		List<News> newsList = new ArrayList<News>();
		// Two requests run in order: the career list for Id, then news for Name. Id is appended
		// raw after "id=" in ZYSY_INFO_ACTION, which already fixes pi=1&ps=10.
		httpRequest = new HttpGet(ZYSY_INFO_ACTION + Id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				if (code == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						// ZYSY receives a1 to a4; a0 from each row is not passed.
						ZYSY zysy = new ZYSY(jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a3"),
								jsonObject2.getString("a4"));
						zysyList.add(zysy);
					}
					map.put("zysyList", zysyList);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Unlike the fund and stock methods, the whole trimmed name is sent, not just its first
		// word: "  Alpha Beta " becomes "Alpha+Beta". A null Name throws here, outside any try, so
		// the career list already fetched is not returned.
		String nameS = URLEncoder.encode(Name.trim());
		httpRequest = new HttpGet(PEOPLE_NEWS_ACTION + nameS);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				int code = jsonObject.getInt("Code");// 1正确
				// "code" and "count" come only from the news request, so a failed career request
				// can still produce a map with code 1.
				map.put("code", code);
				if (code == 1) {
					map.put("count", jsonObject.getInt("PC"));// 有多少条纪录
					JSONArray jsonArray = jsonObject.getJSONArray("Val");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						News news = new News(jsonObject2.getString("a0"),
								jsonObject2.getString("a1"),
								jsonObject2.getString("a2"),
								jsonObject2.getString("a5"));
						newsList.add(news);
					}
					map.put("newsList", newsList);
					return map;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * 获取注册所需ID，并用其登录
	 * */
	public static Map getID() {
		Map map = new HashMap<Object, Object>();
		// Posts an empty form to the ag endpoint without installing cookieStore, then logs in with
		// the returned UN and PWD, so calling this alone leaves the app with a fresh session.
		HttpPost httpRequest = new HttpPost(GET_ID_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The client's store is captured before the status check, so even a failed request
			// replaces cookieStore. The login call below then replaces it again when the ID
			// request succeeds.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获取返回的字符串数据json->str->byte
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				byte[] key = "CHANGEME".getBytes();
				// 先Base64解码，再解密
				byte[] b1 = EncryptDecryptData.decrypt(Base64.decode(strResult), key);
				JSONObject jsonObject = new JSONObject(new String(b1));
				map.put("code", jsonObject.getInt("Code"));// 1正确
				String UN = jsonObject.getString("UN");
				map.put("UN", UN);
				String PWD = jsonObject.getString("PWD");
				map.put("PWD", PWD);
				// "content" joins the two values with the "#_#_#" separator: UN "u1" and PWD "p1"
				// give "u1#_#_#p1".
				map.put("content", UN + "#_#_#" + PWD);
				Login l = new Login(UN, PWD);
				// login runs synchronously on its own client and replaces cookieStore with the
				// store from its response. Its result map is discarded and it catches its own
				// exceptions, so this method's "code" reflects only the ID request, not whether
				// the login succeeded.
				login(l);
			} else {
				map.put("code", 0);
				// Failures put the status under "getID" rather than "info". The catch branch
				// reports 0 when no response arrived, or the status of a response that failed to
				// decrypt or parse.
				map.put("getID", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			map.put("code", 0);
			map.put("getID", httpResponse == null ? 0 : httpResponse.getStatusLine().getStatusCode());
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}
}
