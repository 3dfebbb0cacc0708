/*
 * Static client for a remote JSON service whose every reply body is Base64 text that is decrypted
 * with a fixed key and then parsed as JSON. Each method follows the same path. It builds a URL
 * from one of the constants, sends a GET or a form POST through a new DefaultHttpClient, and
 * decodes and decrypts the body. It then checks the "Code" field and maps the "Val" arrays, whose
 * objects carry keys a0, a1 and so on, into pojo objects. Results come back as raw Maps with
 * string keys, or as a single pojo, and every failure is caught and logged rather than thrown. The
 * static cookieStore is written by login, getID and the POST actions and attached by the data
 * requests, so a session-creating call has to run before the data calls.
 */
package com.symera.tz.service;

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
import com.symera.tz.pojo.Reg;
import cn.galdatec.all.pojo.SS;
import cn.galdatec.all.pojo.SSInfo;
import cn.galdatec.all.pojo.Search;
import cn.galdatec.all.pojo.TZ;
import cn.galdatec.all.pojo.TZF;
import cn.galdatec.all.pojo.TZFInfo;
import cn.galdatec.all.pojo.TZInfo;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PedailyService {
	private static int pageSize = 20;
	private static int pageIndex = 1;
	/**
	 * Each constant is a complete endpoint prefix. Constants ending in "?" expect a caller-built
	 * query string. Those ending in "id=" or "name=" get one value appended. The rest are sent as
	 * they are.
	 */
	public static final String LOGIN_ACTION = "http://www.service.example/lga"; // 请求地址
	public static final String REG_ACTION = "http://www.service.example/rg";// 请求地址
	public static final String FUND_ACTION = "http://www.service.example/fd?";// 请求地址
	public static final String FUND_INFO_ACTION = "http://www.service.example/fd1?id=";// 请求地址
	/**
	 * These detail endpoints carry the fixed query values pi=1 and ps=100 before the appended id,
	 * so the *InfoMore methods only ever send those values and never vary them.
	 */
	public static final String FUND_INFO_2_ACTION = "http://www.service.example/fd2?pi=1&ps=100&id=";// 请求地址
	public static final String FUND_INFO_3_ACTION = "http://www.service.example/fd3?pi=1&ps=100&id=";// 请求地址
	public static final String FUND_INFO_4_ACTION = "http://www.service.example/fd4?pi=1&ps=100&id=";// 请求地址
	public static final String FUND_INFO_5_ACTION = "http://www.service.example/fd5?pi=1&ps=100&id=";// 请求地址
	public static final String FUND_INFO_6_ACTION = "http://www.service.example/fd6?pi=1&ps=100&name=";// 请求地址
	/**
	 * The F_*_ACTION URLs carry no appended parameter. The list methods switch to them when isFav
	 * is 2 and then ignore the caller's param entirely.
	 */
	public static final String F_F_ACTION = "http://www.service.example/fm?pi=1&ps=50";// 请求地址
	public static final String GP_ACTION = "http://www.service.example/gp?";// 请求地址
	public static final String GP_INFO_ACTION = "http://www.service.example/gp1?id=";// 请求地址
	public static final String GP_INFO_2_ACTION = "http://www.service.example/gp2?pi=1&ps=100&id=";// 请求地址
	public static final String GP_INFO_3_ACTION = "http://www.service.example/gp3?pi=1&ps=100&id=";// 请求地址
	public static final String GP_INFO_4_ACTION = "http://www.service.example/gp4?pi=1&ps=100&id=";// 请求地址
	public static final String GP_INFO_5_ACTION = "http://www.service.example/gp5?pi=1&ps=100&id=";// 请求地址
	public static final String GP_INFO_6_ACTION = "http://www.service.example/gp6?pi=1&ps=100&id=";// 请求地址
	public static final String GP_INFO_8_ACTION = "http://www.service.example/gp8?pi=1&ps=100&name=";// 请求地址
	public static final String GP_INFO_9_ACTION = "http://www.service.example/gp9?pi=1&ps=100&id=";// 请求地址
	public static final String F_G_ACTION = "http://www.service.example/gm?pi=1&ps=50";// 请求地址
	public static final String NEWS_ACTION = "http://www.service.example/nl?";// 请求地址
	public static final String SEARCH_ACTION = "http://www.service.example/se3?kwd=";// 请求地址
	public static final String PEOPLE_ACTION = "http://www.service.example/pp?";// 请求地址
	public static final String TZ_ACTION = "http://www.service.example/in?";// 请求地址
	public static final String TZ_INFO_ACTION = "http://www.service.example/in1?id=";// 请求地址
	public static final String F_P_ACTION = "http://www.service.example/pm?pi=1&ps=50";// 请求地址
	public static final String EXIT_ACTION = "http://www.service.example/ex?";// 请求地址
	public static final String EXIT_INFO_ACTION = "http://www.service.example/ex1?id=";// 请求地址
	public static final String BD_ACTION = "http://www.service.example/cl?";// 请求地址
	public static final String PEOPLE_INFO_ACTION = "http://www.service.example/pp1?id=";// 请求地址
	public static final String BD_INFO_ACTION = "http://www.service.example/cl1?id=";// 请求地址
	public static final String NEWS_INFO_ACTION = "http://www.service.example/ne?id=";// 请求地址
	/**
	 * This endpoint already carries d=a in its query, and the feedback fields travel separately in
	 * the POST form body.
	 */
	public static final String SEND_ACTION = "http://www.service.example/er?d=a";// 请求地址
	public static final String FAV_GP_ACTION = "http://www.service.example/gpa";// 请求地址
	public static final String FAV_FUND_ACTION = "http://www.service.example/fda";// 请求地址
	public static final String ZYSY_INFO_ACTION = "http://www.service.example/pp2?pi=1&ps=10&id=";// 请求地址
	public static final String PEOPLE_NEWS_ACTION = "http://www.service.example/pp3?pi=1&ps=50&name=";// 请求地址
	public static final String FAV_PEOPLE_ACTION = "http://www.service.example/ppa";// 请求地址
	public static final String GET_ID_ACTION = "http://www.service.example/acg";// 请求地址
	public static final String CO_ACTION = "http://www.service.example/co?";// 请求地址
	public static final String CR_ACTION = "http://www.service.example/cr?";// 请求地址
	public static final String F_Q_ACTION = "http://www.service.example/cm?pi=1&ps=50";// 请求地址
	public static final String FAV_QY_ACTION = "http://www.service.example/coa";// 请求地址
	public static final String QY_INFO_ACTION = "http://www.service.example/co1?id=";// 请求地址
	public static final String CO2_ACTION = "http://www.service.example/co2?id=";// 请求地址
	public static final String CO3_ACTION = "http://www.service.example/co3?id=";// 请求地址
	public static final String CO4_ACTION = "http://www.service.example/co4?id=";// 请求地址
	public static final String CO5_ACTION = "http://www.service.example/co5?id=";// 请求地址
	public static final String CO6_ACTION = "http://www.service.example/co6?id=";// 请求地址
	public static final String CO7_ACTION = "http://www.service.example/co7?id=";// 请求地址
	public static final String CO8_ACTION = "http://www.service.example/co8?id=";// 请求地址
	public static final String CO9_ACTION = "http://www.service.example/co9?id=";// 请求地址
	public static final String CO10_ACTION = "http://www.service.example/co10?pi=1&ps=100&name=";// 请求地址
	public static final String SS_ACTION = "http://www.service.example/ip?";// 请求地址
	public static final String SS_INFO_ACTION = "http://www.service.example/ip1?id=";// 请求地址
	public static final String BG_ACTION = "http://www.service.example/ma?";// 请求地址
	public static final String BG_INFO_ACTION = "http://www.service.example/ma1?id=";// 请求地址

	/**
	 * Shared session cookies. login, getID and the POST actions replace this reference with their
	 * client's store, and every GET and the feedback and favourite POSTs attach it to their new
	 * client, so cookies from a login are reused across all later requests.
	 */
	private static CookieStore cookieStore;

	/**
	 * 用户注册
	 * 
	 * @param {Reg}
	 * @return {Map}
	 */
	public static Map regUser(Reg reg) {
		// Registration posts the five form fields and returns a map with "code" (an Integer) and
		// "info" (always a String, even when it holds a status code).
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(REG_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpResponse httpResponse = null;
		// The form field names and their capitalisation are what the server reads, so they must
		// not be renamed.
		params.add(new BasicNameValuePair("Uname", reg.getUsername()));
		params.add(new BasicNameValuePair("email", reg.getEmail()));
		params.add(new BasicNameValuePair("Mobl", reg.getMobile()));
		params.add(new BasicNameValuePair("Cname", reg.getCompany()));
		params.add(new BasicNameValuePair("Pwd", reg.getPassword()));
		// This client never gets the shared cookie store and its own store is not saved
		// afterwards, so registering leaves the current session cookies untouched.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// UTF-8 form encoding keeps non-ASCII names and company values intact in the body.
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			httpResponse = httpClient.execute(httpRequest);
			// Only an HTTP 200 body is decoded. Any other status skips decryption entirely.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// Reply pipeline: the body text is Base64-decoded, decrypted with the fixed key
				// bytes, and turned back into a String with the platform default charset before
				// JSON parsing.
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				// getInt and getString throw if "Code" or "Info" is missing, which sends control
				// to the catch block below.
				resultMap.put("code", object.getInt("Code"));
				String info = object.getString("Info");
				resultMap.put("info", info);
			} else {
				// On a non-200 reply, info holds the status as text, e.g. a 503 reply gives code 0
				// and info "503".
				resultMap.put("code", 0);
				resultMap.put("info", String.valueOf(httpResponse.getStatusLine()
						.getStatusCode()));
			}
		} catch (Exception e) {
			// The catch overwrites any code already stored. A 200 reply whose body fails to
			// decrypt or parse gives code 0 and info "200", while a connection failure with no
			// response gives info "0".
			resultMap.put("code", 0);
			resultMap.put("info", String.valueOf(httpResponse != null ? httpResponse.getStatusLine()
					.getStatusCode() : 0));
			Log.i(REG_ACTION, "error");
		} finally {
			// The connection manager is shut down in finally, so the client's connections are
			// released on success, on a non-200 reply and after an exception alike.
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 用户登录
	 * 
	 * @param {Login}
	 * @return {Map}
	 * @throws Exception
	 */
	public static Map login(Login login) throws Exception {
		// Login posts name and pwd and returns "code", "info" and, on success, "lastDay" taken
		// from the reply's "LD" field.
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(LOGIN_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpResponse httpResponse = null;
		params.add(new BasicNameValuePair("name", login.getUsername()));
		params.add(new BasicNameValuePair("pwd", login.getPassword()));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// The cookie store is captured right after execute and before the status check, so
			// even a rejected or failed login replaces the shared cookies with whatever this
			// response set.
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			// A 200 reply is decoded through the same Base64 and decrypt pipeline as every other
			// call.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				resultMap.put("code", object.getInt("Code"));
				String info = object.getString("Info");
				resultMap.put("info", info);
				// "LD" is required. A reply with Code 1 but no LD throws here, and the catch then
				// rewrites the map to code 0 with info 200, so the caller sees a failure although
				// the server accepted the credentials.
				String ld = object.getString("LD");
				resultMap.put("lastDay", ld);
			} else {
				resultMap.put("code", 0);
				// Unlike regUser, info here is the Integer status code rather than its String
				// form, so callers must not cast it to String on failure.
				resultMap.put("info", httpResponse.getStatusLine()
						.getStatusCode());
			}
		} catch (Exception e) {
			// The declared throws clause never fires for request or parsing errors, because every
			// Exception is caught here and turned into code 0.
			resultMap.put("code", 0);
			resultMap.put("info", httpResponse != null ? httpResponse.getStatusLine()
					.getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 获取基金表列表
	 * 
	 * @param {String}
	 * @return {Map}
	 * @throws Throwable
	 */
	public static Map getFundList(String param, int isFav) throws Throwable {
		// Fund list: the map gets "code", plus "count" (from PC) and "fundList" only when Code is
		// 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<Fund> fundList = new ArrayList<Fund>();
		HttpGet httpRequest = null;
		// isFav 2 requests the favourites list at a fixed first page of 50 and ignores param; any
		// other value queries the general list with param.
		if (isFav == 2) {
			httpRequest = new HttpGet(F_F_ACTION);
		} else {
			// param is appended unencoded after "?", so the caller must pass a ready, URL-encoded
			// query string.
			httpRequest = new HttpGet(FUND_ACTION + param);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The shared cookie store is attached before executing so the request carries the
			// login session; cookies set by this response go into that same store object.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				// code is stored before the success check, so a non-1 Code still reaches the
				// caller, just without count or list.
				int code = object.getInt("Code");
				resultMap.put("code", code);
				if (code == 1) {
					// getInt throws if PC is absent. Since code is already stored, the map then
					// holds only "code" with its server value, and no count or fundList.
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// The Fund constructor receives a1 through a5 in order and a0 last, so the
						// argument order differs from the key order.
						Fund fund = new Fund(val.getString("a1"), val
								.getString("a2"), val.getString("a3"), val
								.getString("a4"), val.getString("a5"), val
								.getString("a0"));
						fundList.add(fund);
					}
					resultMap.put("fundList", fundList);
				}
			} else {
				// A non-200 reply is reported as code 0 with count 0 and no list.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// The catch blocks only print the trace. The map is returned as far as it got, which
			// may be empty if the request itself failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Connections are released in finally for every outcome.
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 获取基金明细金
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getFundInfo(String id) {
		// Fund detail: the result has only a "fundInfo" key and no "code". Callers detect failure
		// by the key being absent.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		FundInfo fundInfo = null;
		HttpGet httpRequest = new HttpGet(FUND_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					// Each element overwrites fundInfo, so only the last element of Val is kept.
					// An empty Val array stores null under "fundInfo".
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Twelve fields are taken in a fixed, non-sequential key order (a0, a11,
						// a12, a6, a10, a7, a8, a5, a13, a16, a17, a15), which must match the
						// FundInfo constructor's parameter order.
						fundInfo = new FundInfo(val.getString("a0"), val
								.getString("a11"), val.getString("a12"), val
								.getString("a6"), val.getString("a10"), val
								.getString("a7"), val.getString("a8"), val
								.getString("a5"), val.getString("a13"), val
								.getString("a16"), val.getString("a17"), val
								.getString("a15"));
					}
					resultMap.put("fundInfo", fundInfo);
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
		return resultMap;
	}

	/**
	 * 获取基金明细
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getFundInfoMore(String id, String fundName) {
		// Runs five requests in sequence, each with its own client and its own try block, so one
		// failing endpoint does not stop the others. Each successful section adds its own list
		// key: mjList, fd3List, fd4List, fd5List, newsList.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<MJ> mjList = new ArrayList<MJ>();
		List<FD3> fd3List = new ArrayList<FD3>();
		List<FD4> fd4List = new ArrayList<FD4>();
		List<FD5> fd5List = new ArrayList<FD5>();
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(FUND_INFO_2_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					// PC's value is discarded, but getInt still throws when PC is missing, which
					// skips this section's list.
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Each MJ takes a0, a1 and a2 in order.
						MJ mj = new MJ(val.getString("a0"),
								val.getString("a1"), val.getString("a2"));
						mjList.add(mj);
					}
					resultMap.put("mjList", mjList);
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

		// A new client is created because the previous one was shut down in finally; the shared
		// cookie store is attached again.
		HttpGet httpRequest3 = new HttpGet(FUND_INFO_3_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// FD3 takes a0, a1, a2, then a4 through a7; a3 is not read.
						FD3 fd3 = new FD3(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a5"), val
								.getString("a6"), val.getString("a7"));
						fd3List.add(fd3);
					}
					resultMap.put("fd3List", fd3List);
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

		HttpGet httpRequest4 = new HttpGet(FUND_INFO_4_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// FD4 takes a0, a1, a2, a4, then a8 before a5, a6 and a7, matching the
						// constructor's parameter order rather than the key order.
						FD4 fd4 = new FD4(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a8"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"));
						fd4List.add(fd4);
					}
					resultMap.put("fd4List", fd4List);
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

		HttpGet httpRequest5 = new HttpGet(FUND_INFO_5_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest5);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// This section does not read PC, so a reply without PC still yields fd5List.
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// FD5 takes a0, then a4 through a7, then a9.
						FD5 fd5 = new FD5(val.getString("a0"),
								val.getString("a4"), val.getString("a5"), val
										.getString("a6"), val.getString("a7"),
								val.getString("a9"));
						fd5List.add(fd5);
					}
					resultMap.put("fd5List", fd5List);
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

		// Only the first whitespace-separated token of the name is searched. For "Alpha Fund II"
		// the token is "Alpha", and a name starting with a space yields an empty token. fundName
		// must not be null: split runs outside any try block, so a null name throws to the caller
		// after the first four requests have already completed.
		String param = fundName.split("\\s") [0];
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into "+".
		param = URLEncoder.encode(param);
		HttpGet httpRequest6 = new HttpGet(FUND_INFO_6_ACTION + param);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest6);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// "code" in this method comes only from the news request, so it says nothing about
				// whether the earlier four sections succeeded.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						News news = new News(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a5"));
						newsList.add(news);
					}
					resultMap.put("newsList", newsList);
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

		// The map holds only the sections that succeeded. A missing key means that section failed
		// or returned a Code other than 1.
		return resultMap;
	}

	/**
	 * 获取股票表列表
	 * 
	 * @param {String}
	 * @return {Map}
	 * @throws Throwable
	 */
	public static Map getGPList(String param, int isFav) throws Throwable {
		// Stock list: the same flow and keys as getFundList, with "gpList" as the list key.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<GP> gpList = new ArrayList<GP>();
		HttpGet httpRequest = null;
		// isFav 2 switches to the fixed favourites URL and ignores param.
		if (isFav == 2) {
			httpRequest = new HttpGet(F_G_ACTION);
		} else {
			// param is appended raw, so it must already be a valid query string.
			httpRequest = new HttpGet(GP_ACTION + param);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check, so it is visible to the caller even
				// when it is not 1.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// GP takes a0 through a6 in key order.
						GP gp = new GP(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"));
						gpList.add(gp);
					}
					resultMap.put("gpList", gpList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions are only printed, and the map is returned in whatever state it reached.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 获取股票明细基金
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getGPInfo(String id) {
		// Stock detail: returns only "gpInfo", built from the last element of Val, and never a
		// "code" key.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		GPInfo gpInfo = null;
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(GP_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);

						// Eight fields in the order a2, a13, a7, a9, a8, a6, a11, a14. a2 comes
						// first, not a0, so the constructor's first parameter receives a2.
						gpInfo = new GPInfo(val.getString("a2"), val
								.getString("a13"), val.getString("a7"), val
								.getString("a9"), val.getString("a8"), val
								.getString("a6"), val.getString("a11"), val
								.getString("a14"));
					}
					// An empty Val array stores null under "gpInfo".
					resultMap.put("gpInfo", gpInfo);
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
		return resultMap;
	}

	/**
	 * 获取股票明细基金
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getGPInfoMore(String id, String gpName) {
		// Seven sequential, independent requests. Each success adds one of gltdList, gp9List,
		// gp3List, gp4List, gp5List, gp6List or gp8List; a failure only omits its own key.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<GLTD> gltdList = new ArrayList<GLTD>();
		List<GLTD> gp9List = new ArrayList<GLTD>();
		List<GP3> gp3List = new ArrayList<GP3>();
		List<FD3> gp4List = new ArrayList<FD3>();
		List<FD4> gp5List = new ArrayList<FD4>();
		List<FD5> gp6List = new ArrayList<FD5>();
		List<News> gp8List = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(GP_INFO_2_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// GLTD takes a0 through a4 and then a6; a5 is skipped.
						GLTD gltd = new GLTD(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a6"));
						gltdList.add(gltd);
					}
					resultMap.put("gltdList", gltdList);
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

		// The gp9 reply is parsed into the same GLTD shape with the same keys as the gp2 reply but
		// kept in a separate list, so the two endpoints must share one field layout.
		HttpGet httpRequest2 = new HttpGet(GP_INFO_9_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest2);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						GLTD gltd = new GLTD(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a6"));
						gp9List.add(gltd);
					}
					resultMap.put("gp9List", gp9List);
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

		// The gp3 section reads PC before Val, so a reply without PC yields no gp3List.
		HttpGet httpRequest3 = new HttpGet(GP_INFO_3_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// GP3 takes a1 through a6 and does not read a0.
						GP3 gp3 = new GP3(val.getString("a1"),
								val.getString("a2"), val.getString("a3"), val
										.getString("a4"), val.getString("a5"),
								val.getString("a6"));
						gp3List.add(gp3);
					}
					resultMap.put("gp3List", gp3List);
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

		// The gp4 reply reuses FD3 with the same keys as the fund fd3 section.
		HttpGet httpRequest4 = new HttpGet(GP_INFO_4_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// As in the fund fd3 section, a3 is not read.
						FD3 gp4 = new FD3(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a5"), val
								.getString("a6"), val.getString("a7"));
						gp4List.add(gp4);
					}
					resultMap.put("gp4List", gp4List);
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

		// The gp5 reply reuses FD4, but the key order differs from the fund section.
		HttpGet httpRequest5 = new HttpGet(GP_INFO_5_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest5);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Order here is a0, a3, a4, a2, a8, a5, a6, a7. Compared with the fund
						// section, a3 and a4 move ahead of a2 and a1 is not read.
						FD4 gp5 = new FD4(val.getString("a0"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a2"), val.getString("a8"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"));
						gp5List.add(gp5);
					}
					resultMap.put("gp5List", gp5List);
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

		// Like the fund fd5 section, this one skips PC and still produces gp6List when PC is
		// absent.
		HttpGet httpRequest6 = new HttpGet(GP_INFO_6_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest6);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// FD5 takes a0, a4 through a7, and a9.
						FD5 gp6 = new FD5(val.getString("a0"),
								val.getString("a4"), val.getString("a5"), val
										.getString("a6"), val.getString("a7"),
								val.getString("a9"));
						gp6List.add(gp6);
					}
					resultMap.put("gp6List", gp6List);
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

		// Only the first whitespace token of gpName is searched, e.g. "Alpha Holdings" searches
		// "Alpha". gpName has no null guard: split runs outside any try block, so a null name
		// throws after six requests have run.
		String param = gpName.split("\\s") [0];
		param = URLEncoder.encode(param);
		// The encoded token is appended after "name=" on the gp8 endpoint.
		HttpGet httpRequest7 = new HttpGet(GP_INFO_8_ACTION + param);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest7);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					// Unlike getFundInfoMore, this news section puts no "code" or "count" into the
					// map.
					object.getInt("PC");
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// News takes a0, a1, a2 and a5.
						News news = new News(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a5"));
						gp8List.add(news);
					}
					resultMap.put("gp8List", gp8List);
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

		// The caller gets a map with no "code" key at all. Each section's presence is the only
		// success signal.
		return resultMap;
	}

	/**
	 * 获取新闻表列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getNewsList(String param) {
		// News list: returns "code", plus "count" and "newsList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<News> newsList = new ArrayList<News>();
		// param is appended raw after "?", so the caller supplies the encoded query.
		HttpGet httpRequest = new HttpGet(NEWS_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);

				int code = object.getInt("Code");
				// Code is stored first, so a non-1 Code is visible to the caller without a list.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// News takes a0, a1, a2 and a5, the same keys used by the other news
						// sections.
						News news = new News(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a5"));
						newsList.add(news);
					}
					resultMap.put("newsList", newsList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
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
		return resultMap;
	}

	/**
	 * 搜索列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getSearchList(String param) {
		// Search returns the per-category result counts, each wrapped in parentheses for display,
		// under keys qy, gp, fd, pp, in, ex, ip and ma.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<Search> searchList = new ArrayList<Search>();
		// The keyword is URL-encoded here with the platform default charset, unlike the list
		// methods that append param as given, so callers pass plain text.
		HttpGet httpRequest = new HttpGet(SEARCH_ACTION + URLEncoder.encode(param));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// code is stored before checking it, so it is present even when no counts are.
				resultMap.put("code", code);
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					// search survives the loop and holds only the last element of Val.
					Search search = null;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						search = new Search(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"));
					}
					// With an empty Val, search stays null and the map holds only "code".
					// Otherwise each field is wrapped in parentheses, e.g. an a0 of "12" becomes
					// "(12)" under "qy".
					if (search != null) {
						resultMap.put("qy", "("+search.getA0()+")");
						resultMap.put("gp", "("+search.getA1()+")");
						resultMap.put("fd", "("+search.getA2()+")");
						resultMap.put("pp", "("+search.getA3()+")");
						resultMap.put("in", "("+search.getA4()+")");
						resultMap.put("ex", "("+search.getA5()+")");
						resultMap.put("ip", "("+search.getA6()+")");
						resultMap.put("ma", "("+search.getA7()+")");
					}
				}
			} else {
				// A non-200 reply also sets count 0, although the success path never sets "count".
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions leave the map as built so far, for example with only "code" if parsing a
			// Val element failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 人物变动列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getPeopleChangeList(String param, int isFav) {
		// People-change list: returns "code", plus "count" and "peopleChangeList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<PeopleChange> peopleChangeList = new ArrayList<PeopleChange>();
		HttpGet httpRequest = null;
		// isFav 2 selects the fixed favourites URL and ignores param.
		if (isFav == 2) {
			httpRequest = new HttpGet(F_P_ACTION);
		} else {
			// param is appended raw after "?" and must already be encoded.
			httpRequest = new HttpGet(PEOPLE_ACTION + param);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// PeopleChange takes a0, a1, a4, a3, a6, a5, so a3/a4 and a5/a6 are passed
						// swapped relative to key order.
						PeopleChange peopleChange = new PeopleChange(val
								.getString("a0"), val.getString("a1"), val
								.getString("a4"), val.getString("a3"), val
								.getString("a6"), val.getString("a5"));
						peopleChangeList.add(peopleChange);
					}
					resultMap.put("peopleChangeList", peopleChangeList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Network and protocol errors only print, so the map may be empty.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Only the general branch, which catches JSON and decryption errors, resets code to 0.
			// For example, a reply with Code 1 but no Val ends with code 0 and no list, replacing
			// the 1 stored earlier.
			resultMap.put("code", 0);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 投资列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getTZList(String param) {
		// Investment list: returns "code", plus "count" and "tzList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<TZ> tzList = new ArrayList<TZ>();
		// param is appended raw, so the caller supplies an encoded query string.
		HttpGet httpRequest = new HttpGet(TZ_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// TZ receives nine fields in the order a0, a10, a4, a8, a7, a3, a5, a9,
						// a6. a1 and a2 are not read.
						TZ tz = new TZ(val.getString("a0"), val
								.getString("a10"), val.getString("a4"), val
								.getString("a8"), val.getString("a7"), val
								.getString("a3"), val.getString("a5"), val
								.getString("a9"), val.getString("a6"));
						tzList.add(tz);
					}
					resultMap.put("tzList", tzList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print; the map is returned as far as it was filled.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 退出列表列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getExitList(String param) {
		// Exit list: returns "code", plus "count" and "exitList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<Exit> exitList = new ArrayList<Exit>();
		// param is appended unencoded after "?".
		HttpGet httpRequest = new HttpGet(EXIT_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Exit takes a0, a2, a3, a4, a7, a5, a6, a8. a1 is not read, and a7 is
						// placed ahead of a5 and a6.
						Exit exit = new Exit(val.getString("a0"), val
								.getString("a2"), val.getString("a3"), val
								.getString("a4"), val.getString("a7"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a8"));
						exitList.add(exit);
					}
					resultMap.put("exitList", exitList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 并这列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getBDList(String param) {
		// BD list: returns "code", plus "count" and "bdList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<BD> bdList = new ArrayList<BD>();
		// param is appended raw after "?".
		HttpGet httpRequest = new HttpGet(BD_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// BD takes a0, a1, a2, then a4 before a3, then a5.
						BD bd = new BD(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a3"), val
								.getString("a5"));
						bdList.add(bd);
					}
					resultMap.put("bdList", bdList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 投资者列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getSSList(String param) {
		// SS list: returns "code", plus "count" and "ssList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<SS> ssList = new ArrayList<SS>();
		// param is appended raw after "?".
		HttpGet httpRequest = new HttpGet(SS_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// SS takes the even keys a0, a2, a4, a6, a8 after a1 as its first group,
						// then the odd keys a3, a5, a7, a9. Exact order: a0, a1, a2, a4, a6, a8,
						// a3, a5, a7, a9.
						SS ss = new SS(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a6"), val
								.getString("a8"), val.getString("a3"), val
								.getString("a5"), val.getString("a7"), val
								.getString("a9"));
						ssList.add(ss);
					}
					resultMap.put("ssList", ssList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 并管列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getBGList(String param) {
		// BG list: same request flow as getSSList against the BG endpoint, storing "bgList".
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<BG> bgList = new ArrayList<BG>();
		// param is appended raw after "?".
		HttpGet httpRequest = new HttpGet(BG_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// BG uses the same ten-key order as SS (a0, a1, a2, a4, a6, a8, a3, a5,
						// a7, a9), so both constructors expect the same parameter layout.
						BG bg = new BG(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a4"), val.getString("a6"), val
								.getString("a8"), val.getString("a3"), val
								.getString("a5"), val.getString("a7"), val
								.getString("a9"));
						bgList.add(bg);
					}
					resultMap.put("bgList", bgList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 人物详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getPeopleInfo(String id) {
		// Person detail: returns "peopleInfo" (last Val element) and "code".
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		PeopleInfo peopleInfo = null;
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(PEOPLE_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// PeopleInfo takes a7 first, then a0, a5, a8, a3, a4.
						peopleInfo = new PeopleInfo(val.getString("a7"), val
								.getString("a0"), val.getString("a5"), val
								.getString("a8"), val.getString("a3"), val
								.getString("a4"));
					}
					// An empty Val array stores null under "peopleInfo".
					resultMap.put("peopleInfo", peopleInfo);
				}
				// code is stored only after parsing, so it is set for any Code value, but it is
				// missing if decoding or parsing threw before this point.
				resultMap.put("code", code);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print; an early failure returns an empty map.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 投资详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getTZInfo(String id) {
		// Investment detail: returns "tzInfo" from the last element of Val and "tzfList" from
		// every element of Val2.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		TZInfo tzInfo = null;
		List<TZFInfo> tzfList = new ArrayList<TZFInfo>();
		HttpGet httpRequest = new HttpGet(TZ_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {

					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// The fifth TZInfo argument is always the empty string. The remaining
						// fields are a0 through a4, a5, a6, a14 and a9, in that order.
						tzInfo = new TZInfo(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), "", val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a14"), val.getString("a9"));
					}
					// An empty Val array stores null under "tzInfo".
					resultMap.put("tzInfo", tzInfo);

					// Val2 is required. If it is missing, getJSONArray throws after tzInfo has
					// been stored, so the map has "tzInfo" but no "tzfList".
					JSONArray array2 = object.getJSONArray("Val2");
					JSONObject val2;
					for (int i = 0; i < array2.length(); i++) {
						val2 = array2.getJSONObject(i);
						// TZFInfo takes a1, a5, a7, a3, a6, a8 from each Val2 element.
						TZFInfo tzfInfo = new TZFInfo(val2.getString("a1"),
								val2.getString("a5"), val2.getString("a7"),
								val2.getString("a3"), val2.getString("a6"),
								val2.getString("a8"));
						tzfList.add(tzfInfo);
					}
					resultMap.put("tzfList", tzfList);
				}
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print; there is never a "code" key in this map.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 退出详情
	 * 
	 * @param {String}
	 * @return {ExitInfo}
	 */
	public static ExitInfo getExitInfo(String id) {
		// Exit detail returns the ExitInfo itself rather than a map. It is null for a non-200
		// reply, a Code other than 1, an empty Val, or any exception.
		HttpResponse httpResponse = null;
		ExitInfo exitInfo = null;
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(EXIT_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {

					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// ExitInfo takes thirteen fields: a0, a2, a4, a5, a6, a12, a7, a8, a9,
						// a11, a10, a13, a15. The last element of Val wins.
						exitInfo = new ExitInfo(val.getString("a0"), val
								.getString("a2"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a12"), val.getString("a7"), val
								.getString("a8"), val.getString("a9"), val
								.getString("a11"), val.getString("a10"), val
								.getString("a13"), val.getString("a15"));
					}
					// Returning inside the try still runs the finally block, so the client is shut
					// down before the caller gets the object.
					return exitInfo;
				}
			}
		} catch (ClientProtocolException e) {
			// After an exception, control falls through to the final return with exitInfo still
			// null, or with an object already built if a later element failed.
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
	 * 并购详情
	 * 
	 * @param {String}
	 * @return {BDInfo}
	 */
	public static BDInfo getBDInfo(String id) {
		// Merger detail returns a BDInfo built from the last element of Val, with the Qybd entries
		// from Val2 attached, or null on any failure.
		HttpResponse httpResponse = null;
		BDInfo bdInfo = null;
		List<Qybd> list = new ArrayList<Qybd>();
		HttpGet httpRequest = new HttpGet(BD_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// BDInfo takes a0, a1, a3, a4, a2, a5, with a2 moved to fifth place.
						bdInfo = new BDInfo(val.getString("a0"), val
								.getString("a1"), val.getString("a3"), val
								.getString("a4"), val.getString("a2"), val
								.getString("a5"));
					}

					// Val2 is required once Code is 1. If it is missing, the exception skips the
					// early return and the method returns a bdInfo that has no Qybd list set.
					JSONArray array2 = object.getJSONArray("Val2");
					JSONObject val2;
					for (int i = 0; i < array2.length(); i++) {
						val2 = array2.getJSONObject(i);
						// Each Qybd takes a0, a1 and a2.
						Qybd qybd = new Qybd(val2.getString("a0"),
								val2.getString("a1"), val2.getString("a2"));
						list.add(qybd);
					}
					// With an empty Val, bdInfo is null and the parsed Qybd list is dropped, so
					// the caller gets null even when Val2 had entries.
					if (bdInfo != null) {
						bdInfo.setQybdList(list);
					}
					// The early return still passes through finally, which releases the
					// connections.
					return bdInfo;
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
		return bdInfo;
	}

	/**
	 * 新闻详情
	 * 
	 * @param {String}
	 * @return {NewsInfo}
	 */
	public static NewsInfo getNewsInfo(String id) {
		// News detail returns a NewsInfo from the last element of Val, or null for a non-200
		// reply, a Code other than 1, an empty array, or an exception.
		HttpResponse httpResponse = null;
		NewsInfo newsInfo = null;
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(NEWS_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// NewsInfo takes a0, a1, then a5 before a4.
						newsInfo = new NewsInfo(val.getString("a0"), val
								.getString("a1"), val.getString("a5"), val
								.getString("a4"));
					}
					// Returning here still runs finally, so the client is shut down first.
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
	 * 反馈意见
	 * 
	 * @param {String}
	 */
	public static void sendFeedBackContent(String text, String id,
			String url) {
		// Posts feedback text with an id and url, using the shared session cookies. It returns
		// nothing and only logs on error, so callers cannot tell whether the post succeeded.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(SEND_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Form fields url, id and txt are sent UTF-8 encoded in the body, alongside the d=a
		// already in the endpoint query.
		params.add(new BasicNameValuePair("url", url));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("txt", text));

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// The shared store is attached before executing, so the feedback is sent within the
			// current session.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The shared reference is then replaced with this client's store, which carries any
			// cookies this response set.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				resultMap.put("code", object.getInt("Code"));
				String info = object.getString("Info");
				resultMap.put("info", info);
			}
		} catch (Exception e) {
			// Every failure, including decryption or JSON errors after a 200, ends here with a log
			// line only.
			Log.i(SEND_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 收藏基金或取消收藏
	 * 
	 * @param {int}
	 * @param {String}
	 */
	public static void favFundInfo(int isFav, String id) {
		// Adds or removes a fund favourite: isFav 1 sends del=1 to remove it, and any other value
		// sends only id to add it.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_FUND_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// For example, isFav 1 with id "42" posts id=42&del=1, while isFav 0 posts id=42.
		params.add(new BasicNameValuePair("id", id));
		if (isFav == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// The request carries the shared session cookies, which is what ties the favourite to
			// the logged-in user.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The shared reference is replaced with this client's store after the call.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				// The reply's Code is read but not returned, so the method's outcome is invisible
				// to callers.
				int code = object.getInt("Code");
				resultMap.put("code", code);
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 收藏股票或取消收藏
	 * 
	 * @param {int}
	 * @param {String}
	 */
	public static void favGPInfo(int isFav, String id) {
		// Adds or removes a stock favourite, following the same del=1 rule as favFundInfo.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_GP_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("id", id));
		// isFav 1 adds del=1 so the server removes the favourite; any other value adds it.
		if (isFav == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// The shared session cookies are attached before the request is executed.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The shared store reference is replaced after the call.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				resultMap.put("code", code);
			}
		} catch (Exception e) {
			// Any exception is only logged.
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 收藏人物或取消收藏
	 * 
	 * @param {int}
	 * @param {String}
	 */
	public static void favPeopleInfo(int isFav, String id) {
		// Adds or removes a person favourite, following the same del=1 rule as the fund and stock
		// variants.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_PEOPLE_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("id", id));
		// isFav 1 means remove; any other value means add.
		if (isFav == 1) {
			params.add(new BasicNameValuePair("del", "1"));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// The shared session cookies are attached before the request is executed.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// The shared store reference is replaced after the call.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				resultMap.put("code", code);
			}
		} catch (Exception e) {
			// Any exception is only logged.
			Log.i(FAV_PEOPLE_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 人物详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getPeopleInfoMore(String id, String name) {
		// Two independent requests: the first fills "zysyList" from the id, the second fills
		// "newsList", "code" and "count" from a name search.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<ZYSY> zysyList = new ArrayList<ZYSY>();
		List<News> newsList = new ArrayList<News>();

		// id is appended after fixed pi=1 and ps=10 values.
		HttpGet httpRequest = new HttpGet(ZYSY_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// ZYSY takes a1 through a4; a0 is not read.
						ZYSY zysy = new ZYSY(val.getString("a1"), val
								.getString("a2"), val.getString("a3"), val
								.getString("a4"));
						zysyList.add(zysy);
					}
					// This section stores no code, so a failure here only shows as a missing
					// "zysyList".
					resultMap.put("zysyList", zysyList);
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

		// The name is trimmed but not split, so the whole name is searched. For example "  Alpha
		// Beta  " becomes "Alpha Beta" and is encoded as "Alpha+Beta". A null name throws here,
		// outside any try, after the first request has already run.
		name = name.trim();
		String param = URLEncoder.encode(name);
		// The encoded name follows fixed pi=1 and ps=50 values.
		HttpGet httpRequest4 = new HttpGet(PEOPLE_NEWS_ACTION + param);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// "code" reflects only this news request.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// News takes a0, a1, a2 and a5, as elsewhere.
						News news = new News(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a5"));
						newsList.add(news);
					}
					resultMap.put("newsList", newsList);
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

		// The map can hold either section without the other.
		return resultMap;
	}

	/**
	 * 获得uid
	 * 
	 * @return {Map}
	 */
	public static Map getID() {
		// Requests generated credentials with an empty POST, stores the session cookies, returns
		// UN, PWD and their combined form, and then logs in with them.
		Map resultMap = new HashMap();
		HttpPost httpRequest = new HttpPost(GET_ID_ACTION);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The form entity is built from an empty parameter list, so the body carries no
			// fields.
			httpRequest
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			// Cookies from this response become the shared store before the status check.
			cookieStore = httpClient.getCookieStore();
			cookieStore.getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity());
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(strResult), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				resultMap.put("code", object.getInt("Code"));
				// UN and PWD are required. If either is missing, the catch sets code 0 and reports
				// status 200 under "getID".
				String UN = object.getString("UN");
				resultMap.put("UN", UN);
				String PWD = object.getString("PWD");
				resultMap.put("PWD", PWD);
				
				// content joins the two with "#_#_#", e.g. UN "u1" and PWD "p1" give "u1#_#_#p1".
				resultMap.put("content", UN + "#_#_#" + PWD);
				
				// login runs on its own client without the stored cookies and replaces cookieStore
				// again with its own store. Its returned map is not read, so this method's result
				// reflects only the id request.
				Login l = new Login(UN,PWD);
				login(l);
			} else {
				resultMap.put("code", 0);
				// On a non-200 reply, the status code is stored under the "getID" key rather than
				// "info".
				resultMap.put("getID", httpResponse.getStatusLine()
						.getStatusCode());
			}
		} catch (Exception e) {
			// After an exception the status, or 0 when no response arrived, goes under "getID".
			// The catch also logs with the login URL as the tag.
			resultMap.put("code", 0);
			resultMap.put("getID", httpResponse != null ? httpResponse.getStatusLine()
					.getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 获取企业列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getCoList(String param, int isFav) {
		// Company list: returns "code", plus "count" and "coList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<Co> coList = new ArrayList<Co>();
		HttpGet httpRequest = null;
		// isFav 2 requests the fixed favourites list and ignores param.
		if (isFav == 2) {
			httpRequest = new HttpGet(F_Q_ACTION);
		} else {
			// param is appended raw after "?".
			httpRequest = new HttpGet(CO_ACTION + param);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co takes a0, a1, a2, a3, a6, a8, a4, a5, a7, a9, with a6 and a8 moved
						// ahead of a4 and a5.
						Co co = new Co(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a6"), val
								.getString("a8"), val.getString("a4"), val
								.getString("a5"), val.getString("a7"), val
								.getString("a9"));
						coList.add(co);
					}
					resultMap.put("coList", coList);
				}
			}  else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 获取列表
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getCrList(String param) {
		// Cr list: returns "code", plus "count" and "crList" when Code is 1.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<Cr> crList = new ArrayList<Cr>();
		// param is appended raw after "?".
		HttpGet httpRequest = new HttpGet(CR_ACTION + param);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// Code is stored before the success check.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Cr takes a0 through a8 in key order.
						Cr cr = new Cr(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"), val.getString("a8"));
						crList.add(cr);
					}
					resultMap.put("crList", crList);
				}
			} else {
				// A non-200 reply gives code 0 and count 0.
				resultMap.put("code", 0);
				resultMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 企业详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getQyInfo(String id) {
		// Company detail: returns "qyInfo" built from the last element of Val, with no "code" key.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		QyInfo qyInfo = null;
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(QY_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// The first QyInfo argument is always the empty string. Then come a0
						// through a12 in order, followed by a15; a13 and a14 are not read.
						qyInfo = new QyInfo("", val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"), val.getString("a8"), val
								.getString("a9"), val.getString("a10"), val
								.getString("a11"), val.getString("a12"), val
								.getString("a15"));
					}
					// An empty Val array stores null under "qyInfo".
					resultMap.put("qyInfo", qyInfo);
				}
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print; the map may be empty.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 企业明细
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getQyInfoMore(String id, String qyName) {
		// Nine sequential, independent requests against the co2 through co10 endpoints. Each
		// success adds one list key (fd5List, co3List through co9List, newsList), and only the
		// last request sets "code" and "count".
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<FD5> fd5List = new ArrayList<FD5>();
		List<Co3> co3List = new ArrayList<Co3>();
		List<Co4> co4List = new ArrayList<Co4>();
		List<Co5> co5List = new ArrayList<Co5>();
		List<Co6> co6List = new ArrayList<Co6>();
		List<Co7> co7List = new ArrayList<Co7>();
		List<Co8> co8List = new ArrayList<Co8>();
		List<Co9> co9List = new ArrayList<Co9>();
		List<News> newsList = new ArrayList<News>();
		// The co2 reply is parsed into FD5, the same shape as the fund and stock fd5 sections.
		HttpGet httpRequest = new HttpGet(CO2_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// FD5 takes a0, a4 through a7, and a9.
						FD5 fd5 = new FD5(val.getString("a0"),
								val.getString("a4"), val.getString("a5"), val
										.getString("a6"), val.getString("a7"),
								val.getString("a9"));
						fd5List.add(fd5);
					}
					resultMap.put("fd5List", fd5List);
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

		// None of the co2 through co9 sections read PC, so those replies need only Code and Val.
		HttpGet httpRequest3 = new HttpGet(CO3_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co3 takes all twenty-three keys a0 through a22 in order; a missing key
						// throws and drops the whole co3List.
						Co3 co3 = new Co3(val.getString("a0"),
								val.getString("a1"), val.getString("a2"), val
										.getString("a3"), val.getString("a4"),
								val.getString("a5"), val.getString("a6"), val
										.getString("a7"), val.getString("a8"),
								val.getString("a9"), val.getString("a10"), val
										.getString("a11"), val.getString("a12"),
								val.getString("a13"), val.getString("a14"), val
										.getString("a15"), val.getString("a16"),
								val.getString("a17"), val.getString("a18"), val
										.getString("a19"), val.getString("a20"),
								val.getString("a21"), val.getString("a22"));
						co3List.add(co3);
					}
					resultMap.put("co3List", co3List);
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

		// A new client is created for each request because the previous one was shut down in
		// finally.
		HttpGet httpRequest4 = new HttpGet(CO4_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co4 takes a0 through a4 in order.
						Co4 co4 = new Co4(val.getString("a0"),
								val.getString("a1"), val.getString("a2"),
								val.getString("a3"), val.getString("a4"));
						co4List.add(co4);
					}
					resultMap.put("co4List", co4List);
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

		HttpGet httpRequest5 = new HttpGet(CO5_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest5);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co5 takes a0 through a5 in order.
						Co5 co5 = new Co5(val.getString("a0"),
								val.getString("a1"), val.getString("a2"),
								val.getString("a3"), val.getString("a4"),
								val.getString("a5"));
						co5List.add(co5);
					}
					resultMap.put("co5List", co5List);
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

		HttpGet httpRequest6 = new HttpGet(CO6_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest6);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co6 takes a0, a2, a4, a1, a3, a5, so the even keys come before the odd
						// ones.
						Co6 co6 = new Co6(val.getString("a0"),
								val.getString("a2"), val.getString("a4"), val
										.getString("a1"), val.getString("a3"),
								val.getString("a5"));
						co6List.add(co6);
					}
					resultMap.put("co6List", co6List);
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

		HttpGet httpRequest7 = new HttpGet(CO7_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest7);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co7 receives a1 before a0, then a2 through a5.
						Co7 co7 = new Co7(val.getString("a1"),
								val.getString("a0"), val.getString("a2"), val
										.getString("a3"), val.getString("a4"),
								val.getString("a5"));
						co7List.add(co7);
					}
					resultMap.put("co7List", co7List);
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

		HttpGet httpRequest8 = new HttpGet(CO8_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest8);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co8 takes a0 through a5 in order.
						Co8 co8 = new Co8(val.getString("a0"),
								val.getString("a1"), val.getString("a2"), val
										.getString("a3"), val.getString("a4"),
								val.getString("a5"));
						co8List.add(co8);
					}
					resultMap.put("co8List", co8List);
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

		HttpGet httpRequest9 = new HttpGet(CO9_ACTION + id);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest9);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// Co9 takes a0, a1, a3, a4, then a2 last.
						Co9 co9 = new Co9(val.getString("a0"),
								val.getString("a1"), val.getString("a3"), val
										.getString("a4"), val.getString("a2"));
						co9List.add(co9);
					}
					resultMap.put("co9List", co9List);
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

		// A null name is replaced by the empty string, so this method, unlike the fund and stock
		// variants, does not throw on null. The news search then runs with an empty name.
		qyName = qyName == null ? "" : qyName;
		// Only the first whitespace token is searched, e.g. "Alpha Tech Co" searches "Alpha".
		String param = qyName.split("\\s") [0];
		param = URLEncoder.encode(param);
		HttpGet httpRequest10 = new HttpGet(CO10_ACTION + param);
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest10);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				// "code" here comes only from the news request.
				resultMap.put("code", code);
				if (code == 1) {
					resultMap.put("count", object.getInt("PC"));
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// News takes a0, a1, a2 and a5.
						News news = new News(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a5"));
						newsList.add(news);
					}
					resultMap.put("newsList", newsList);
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

		// A missing list key is the only sign that its section failed.
		return resultMap;
	}

	/**
	 * 获取详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getSSInfo(String id) {
		// SS detail: one reply carries three arrays, Val, Val2 and Val3, which fill "ssInfo",
		// "tzflist" and "zcxslist".
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		List<TZF> tzflist = new ArrayList<TZF>();
		List<ZCXS> zcxslist = new ArrayList<ZCXS>();
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(SS_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// SSInfo takes a1, a0, then the odd keys a2, a3, a5, a7, a9, a11, a13,
						// a15, then a4, a6, a8, a10, a12, a14, a16, a17.
						SSInfo ssInfo = new SSInfo(val.getString("a1"), val
								.getString("a0"), val.getString("a2"), val
								.getString("a3"), val.getString("a5"), val
								.getString("a7"), val.getString("a9"), val
								.getString("a11"), val.getString("a13"), val
								.getString("a15"), val.getString("a4"), val
								.getString("a6"), val.getString("a8"), val
								.getString("a10"), val.getString("a12"), val
								.getString("a14"), val.getString("a16"), val
								.getString("a17"));
						// The map is written inside the loop, so the last element wins and an
						// empty Val leaves no "ssInfo" key at all, unlike the detail methods that
						// store null.
						resultMap.put("ssInfo", ssInfo);
					}

					// Val2 is required. If it is missing, the exception leaves only "ssInfo" in
					// the map.
					JSONArray array2 = object.getJSONArray("Val2");
					JSONObject val2;
					for (int i = 0; i < array2.length(); i++) {
						val2 = array2.getJSONObject(i);
						// TZF takes a0 through a11 in order.
						TZF tzf = new TZF(val2.getString("a0"),
								val2.getString("a1"), val2.getString("a2"),
								val2.getString("a3"), val2.getString("a4"),
								val2.getString("a5"), val2.getString("a6"),
								val2.getString("a7"), val2.getString("a8"),
								val2.getString("a9"), val2.getString("a10"),
								val2.getString("a11"));
						tzflist.add(tzf);
					}
					resultMap.put("tzflist", tzflist);

					// Val3 is read after Val2's list has been stored, so if Val3 is missing the
					// map keeps ssInfo and tzflist but has no zcxslist.
					JSONArray array3 = object.getJSONArray("Val3");
					JSONObject val3;
					for (int i = 0; i < array3.length(); i++) {
						val3 = array3.getJSONObject(i);
						// ZCXS takes a0 through a3.
						ZCXS zcxs = new ZCXS(val3.getString("a0"),
								val3.getString("a1"), val3.getString("a2"),
								val3.getString("a3"));
						zcxslist.add(zcxs);
					}
					resultMap.put("zcxslist", zcxslist);
				}
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print; there is no "code" key in this result.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	/**
	 * 并管详情
	 * 
	 * @param {String}
	 * @return {Map}
	 */
	public static Map getBGInfo(String id) {
		// Merger-management detail: returns "bgInfo" built from the last element of Val, with no
		// "code" key.
		HttpResponse httpResponse = null;
		Map resultMap = new HashMap();
		// id is appended raw after "id=".
		HttpGet httpRequest = new HttpGet(BG_INFO_ACTION + id);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);
			httpResponse.getEntity();
			httpClient.getCookieStore().getCookies();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] decrypted = EncryptDecryptData.decrypt(Base64.decode(EntityUtils
						.toString(httpResponse.getEntity())), "YOUR_KEY".getBytes());
				String s = new String(decrypted);
				JSONObject object = new JSONObject(s);
				int code = object.getInt("Code");
				if (code == 1) {
					JSONArray array = object.getJSONArray("Val");
					JSONObject val;
					for (int i = 0; i < array.length(); i++) {
						val = array.getJSONObject(i);
						// BGInfo takes all twenty-nine keys a0 through a28 in order; any missing
						// key throws and leaves the map without "bgInfo".
						BGInfo bgInfo = new BGInfo(val.getString("a0"), val
								.getString("a1"), val.getString("a2"), val
								.getString("a3"), val.getString("a4"), val
								.getString("a5"), val.getString("a6"), val
								.getString("a7"), val.getString("a8"), val
								.getString("a9"), val.getString("a10"), val
								.getString("a11"), val.getString("a12"), val
								.getString("a13"), val.getString("a14"), val
								.getString("a15"), val.getString("a16"), val
								.getString("a17"), val.getString("a18"), val
								.getString("a19"), val.getString("a20"), val
								.getString("a21"), val.getString("a22"), val
								.getString("a23"), val.getString("a24"), val
								.getString("a25"), val.getString("a26"), val
								.getString("a27"), val.getString("a28"));
						// The put happens inside the loop, so an empty Val leaves the key absent
						// rather than null.
						resultMap.put("bgInfo", bgInfo);
					}

				}
			}
		} catch (ClientProtocolException e) {
			// Exceptions only print, and the map is returned empty or holding the last fully built
			// element.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		// The caller checks for the "bgInfo" key to tell success from failure.
		return resultMap;
	}

}
