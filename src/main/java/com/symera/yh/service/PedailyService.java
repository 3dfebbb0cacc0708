/*
 * Client for a remote investment-data web service: each public static method sends one or more
 * HTTP GET or POST requests to the URL constants below and turns the replies into model objects, a
 * Map keyed by strings, or a single object. Every reply body is handled the same way. It is read
 * as Base64 text, decoded, decrypted by EncryptDecryptData with a fixed key, and parsed as a JSON
 * object. In that object, "Code" 1 marks success, "PC" carries a page count and "Val" (sometimes
 * also "Val2") holds rows whose fields are keyed a0, a1 and so on. Session state lives in the
 * static cookieStore: login, getID, sendFeedBackContent and the four fav methods assign it, and
 * the list and detail methods attach it before executing, so cookies received at login go out with
 * later requests. Errors are mostly printed or logged and reach callers only as missing keys, a
 * zero code or a null return.
 */
package com.symera.yh.service;

import android.util.Log;

import com.symera.yh.pojo.BD;
import cn.galdatec.all.pojo.BDInfo;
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
import com.symera.yh.pojo.FD3;
import com.symera.yh.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import com.symera.yh.pojo.Fund;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GP;
import com.symera.yh.pojo.GP3;
import cn.galdatec.all.pojo.GPInfo;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.NewsInfo;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.pojo.PeopleInfo;
import com.symera.yh.pojo.QyInfo;
import cn.galdatec.all.pojo.Qybd;
import com.symera.tz.pojo.Reg;
import com.symera.yh.pojo.Search;
import com.symera.yh.pojo.TZ;
import com.symera.yh.pojo.TZFInfo;
import com.symera.yh.pojo.TZInfo;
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
 * All members are static and nothing is synchronized, so every caller in the process shares the
 * one cookieStore field and the fixed URL set; no instance is ever needed.
 */
public class PedailyService {

	/**
	 * Registration and login are sent as POST forms to these two URLs with no query string; their
	 * parameters travel in the request body.
	 */
	public static final String REG_ACTION = "http://www.invest-db.example/rg";
	public static final String LOGIN_ACTION = "http://www.invest-db.example/lga";
	public static final String FAV_FUND_ACTION = "http://www.invest-db.example/fda";  //收藏基金
	public static final String FAV_GP_ACTION = "http://www.invest-db.example/gpa";  //收藏股东
	public static final String FAV_PEOPLE_ACTION = "http://www.invest-db.example/ppa";  //收藏人物
	public static final String FAV_QY_ACTION = "http://www.invest-db.example/coa";   //收藏企业
	public static final String GET_ID_ACTION = "http://www.invest-db.example/acb";  //获取用户名密码
	/**
	 * These four favourites URLs always ask for the first page of 50 rows; the list methods switch
	 * to them when isFav is 2 and then ignore the caller's action string entirely.
	 */
	public static final String F_F_ACTION = "http://www.invest-db.example/fm?pi=1&ps=50";
	public static final String F_G_ACTION = "http://www.invest-db.example/gm?pi=1&ps=50";
	public static final String F_P_ACTION = "http://www.invest-db.example/pm?pi=1&ps=50";
	public static final String F_Q_ACTION = "http://www.invest-db.example/cm?pi=1&ps=50";
	/**
	 * Constants ending in "?" receive a caller-built query string appended as is, without
	 * encoding, so a caller passing pi=2&ps=20 would produce .../fd?pi=2&ps=20; the text must
	 * already be a valid query.
	 */
	public static final String FUND_ACTION = "http://www.invest-db.example/fd?";  //基金
	/**
	 * Constants ending in "id=" or "name=" take one value appended directly; ids are added raw,
	 * while names are URL-encoded by the methods that use them.
	 */
	public static final String FUND_INFO_ACTION = "http://www.invest-db.example/fd1?id=";  //基金详情页
	/**
	 * The fund and shareholder sub-list URLs fix the page at 1 with up to 100 rows, so the detail
	 * screens only ever receive that first page of each sub-list.
	 */
	public static final String FUND_INFO_2_ACTION = "http://www.invest-db.example/fd2?pi=1&ps=100&id=";  //基金详情页-基金管理团队
	public static final String FUND_INFO_3_ACTION = "http://www.invest-db.example/fd3?pi=1&ps=100&id=";  //基金详情页-被投资项目
	public static final String FUND_INFO_4_ACTION = "http://www.invest-db.example/fd4?pi=1&ps=100&id=";  //基金详情页-退出项目
	public static final String FUND_INFO_5_ACTION = "http://www.invest-db.example/fd5?pi=1&ps=100&id=";  //基金详情页-投资人
	public static final String FUND_INFO_6_ACTION = "http://www.invest-db.example/fd6?pi=1&ps=100&name=";  //基金详情页-新闻
	public static final String GP_ACTION = "http://www.invest-db.example/gp?";  //股东
	public static final String GP_INFO_ACTION = "http://www.invest-db.example/gp1?id=";  //股东详情页
	public static final String GP_INFO_2_ACTION = "http://www.invest-db.example/gp2?pi=1&ps=100&id=";  //股东详情页-股东管理团队
	public static final String GP_INFO_3_ACTION = "http://www.invest-db.example/gp3?pi=1&ps=100&id=";  //股东详情页-被投资项目
	public static final String GP_INFO_4_ACTION = "http://www.invest-db.example/gp4?pi=1&ps=100&id=";  //股东详情页-退出项目
	public static final String GP_INFO_5_ACTION = "http://www.invest-db.example/gp5?pi=1&ps=100&id=";  //股东详情页-投资人
	public static final String GP_INFO_6_ACTION = "http://www.invest-db.example/gp6?pi=1&ps=100&id=";  //股东详情页-机构成员
	public static final String GP_INFO_8_ACTION = "http://www.invest-db.example/gp8?pi=1&ps=100&name=";  //股东详情页-新闻
	public static final String GP_INFO_9_ACTION = "http://www.invest-db.example/gp9?pi=1&ps=100&id=";
	public static final String NEWS_ACTION = "http://www.invest-db.example/nl?";  //新闻
	/**
	 * The search keyword is appended after kwd=, and getSearchList URL-encodes it before building
	 * the request.
	 */
	public static final String SEARCH_ACTION = "http://www.invest-db.example/se2?kwd=";  //搜索
	public static final String PEOPLE_ACTION = "http://www.invest-db.example/pp?";  //高管股东人物列表
	public static final String PEOPLE_INFO_ACTION = "http://www.invest-db.example/pp1?id=";  //高管详情页
	public static final String TZ_ACTION = "http://www.invest-db.example/in?";  //投资
	public static final String EXIT_ACTION = "http://www.invest-db.example/ex?";  //退出
	public static final String BD_ACTION = "http://www.invest-db.example/cl?";  //并购
	public static final String CO_ACTION = "http://www.invest-db.example/co?";  //企业库
	public static final String QY_INFO_ACTION = "http://www.invest-db.example/co1?id=";  //企业详情页
	public static final String CO2_ACTION = "http://www.invest-db.example/co2?id=";  //企业详情页-基金投资人
	public static final String CO3_ACTION = "http://www.invest-db.example/co3?id=";  //企业详情页-被投资
	public static final String CO4_ACTION = "http://www.invest-db.example/co4?id=";  //企业详情页-融资历史
	public static final String CO5_ACTION = "http://www.invest-db.example/co5?id=";  //企业详情页-估值
	public static final String CO6_ACTION = "http://www.invest-db.example/co6?id=";  //企业详情页-行业地位分析
	public static final String CO7_ACTION = "http://www.invest-db.example/co7?id=";  //企业详情页-获得荣誉
	public static final String CO8_ACTION = "http://www.invest-db.example/co8?id=";  //企业详情页-品牌荣誉
	public static final String CO9_ACTION = "http://www.invest-db.example/co9?id=";  //企业详情页-主要人员
	public static final String CO10_ACTION = "http://www.invest-db.example/co10?pi=1&ps=100&name=";   //企业详情页-新闻
	public static final String CR_ACTION = "http://www.invest-db.example/cr?";  //融资库
	public static final String TZ_INFO_ACTION = "http://www.invest-db.example/in1?id=";  //投资详情页
	/**
	 * The business-experience URL asks for 10 rows and the person news URL for 50, both first page
	 * only; the person id and the trimmed, encoded name are appended respectively.
	 */
	public static final String ZYSY_INFO_ACTION = "http://www.invest-db.example/pp2?pi=1&ps=10&id=";  //主要商业经历详情页
	public static final String PEOPLE_NEWS_ACTION = "http://www.invest-db.example/pp3?pi=1&ps=50&name=";  //新闻详情页
	public static final String EXIT_INFO_ACTION = "http://www.invest-db.example/ex1?id=";  //退出项目详情
	public static final String BD_INFO_ACTION = "http://www.invest-db.example/cl1?id=";  //并购项目详情
	public static final String NEWS_INFO_ACTION = "http://www.invest-db.example/ne?id="; //新闻详情
	public static final String SEND_ACTION = "http://www.invest-db.example/er"; //反馈
	/**
	 * Shared session cookies: null until login, getID, sendFeedBackContent or a fav method assigns
	 * it from its client, then attached by every GET method before it executes so the server sees
	 * the same session.
	 */
	private static CookieStore cookieStore;
	
	private static int pi = 1;  //页码
	private static int ps = 20;  //每页数量
	
	/**
	 * 注册新用户
	 */
	public static Map regUser(Reg reg) {
		// The returned map holds "code" (the server's Code, or 0 on any failure) and "info" (the
		// server's Info text, or the HTTP status as a string).
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(REG_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		HttpResponse httpResponse = null;
		// Form field names differ in case and spelling from the Reg getters; the server expects
		// exactly these names, so they must be kept as written.
		params.add(new BasicNameValuePair("Uname", reg.getUsername())); 
		params.add(new BasicNameValuePair("email", reg.getEmail())); 
		params.add(new BasicNameValuePair("Mobl", reg.getMobile()));
		params.add(new BasicNameValuePair("Cname", reg.getCompany()));
		params.add(new BasicNameValuePair("Pwd", reg.getPassword()));
		// No cookie store is attached or read back here, so registration neither sends the current
		// session nor changes the shared cookieStore.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			// The form is encoded as UTF-8 so that non-ASCII user names and company names are sent
			// intact.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpResponse = httpClient.execute(httpRequest); 
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				// Decoding pipeline used throughout the class: Base64 text to bytes, bytes
				// decrypted with the fixed key's bytes, then the plain bytes turned back into JSON
				// text; both getBytes() and new String here use the platform default charset.
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				// getInt and getString throw JSONException when the key is missing, which lands in
				// the catch below and turns the result into code 0.
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				String info = item.getString("Info");
				returnMap.put("info", info);
			} else {
				returnMap.put("code", 0);
				// A non-200 reply reports code 0 and the status as text, for example a 503 reply
				// gives info "503".
				returnMap.put("info", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
			}
		} catch (Exception e) {
			returnMap.put("code", 0);
			// If execute itself failed, httpResponse is still null and info becomes "0". If the
			// failure came later, such as bad Base64 or JSON, info is the real status, for example
			// "200", so code 0 with info "200" means the body could not be read.
			returnMap.put("info", String.valueOf(httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0));
			Log.i(REG_ACTION, "error");
		} finally {
			// Shutting down in finally closes this client's connections whether or not an
			// exception occurred; every method here builds a fresh client, so no connection is
			// reused between calls.
			httpClient.getConnectionManager().shutdown();
		}
		return returnMap;
	}
	
	/**
	 * 登陆
	 */
	public static Map login(Login login) throws Exception {
		// Returns "code", "info" and, on a parsed reply, "lastDay"; any exception inside is
		// caught, so the declared throws never fires from the code shown.
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(LOGIN_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		HttpResponse httpResponse = null;
		params.add(new BasicNameValuePair("name", login.getUsername())); 
		params.add(new BasicNameValuePair("pwd", login.getPassword())); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			// The client's cookie store is copied into the static field before the status check,
			// so cookies from the reply are kept even for a non-200 answer. Only the connection
			// manager is shut down later, so the store object stays usable by the next client that
			// attaches it.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				String info = item.getString("Info");
				returnMap.put("info", info);
				// A reply without "LD" throws after code and info were already put; the catch then
				// overwrites code with 0 and info with the HTTP status, for example code 0 and
				// info 200.
				String lastDay = item.getString("LD");
				returnMap.put("lastDay", lastDay);
			} else {
				returnMap.put("code", 0);
				// Here info holds an Integer status rather than a String as in regUser, so callers
				// reading "info" from login must handle both forms.
				returnMap.put("info", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			returnMap.put("code", 0);
			returnMap.put("info", httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return returnMap;
	}
	
	/**
	 * 基金列表
	 * @param action
	 * @throws Throwable 
	 */
	public static Map getFundList(String action, int isFav) throws Throwable {
		// Returns "code", "count" (page count) and "fundList" when the server answers Code 1; a
		// non-200 reply gives code 0 and count 0.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<Fund> fundList = new ArrayList<Fund>();
		HttpGet httpRequest;
		// isFav 2 selects the favourites list with its fixed page; any other value fetches
		// FUND_ACTION plus the caller's query string.
		if(isFav == 2) {  //已收藏
			httpRequest = new HttpGet(F_F_ACTION);
		} else {
			httpRequest = new HttpGet(FUND_ACTION + action); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// The shared session cookies are attached so the server can identify the user for both
			// ordinary and favourite lists.
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			// This local variable shadows the static field, so reading the client's store here
			// never changes the shared cookieStore; the same pattern repeats in every GET method
			// below.
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				// Only Code 1 adds count and the list; any other server code leaves just "code" in
				// the map.
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Arguments follow the Fund constructor's parameter order rather than key
						// order: a1 to a5 first and a0 passed last.
						Fund f = new Fund(object.getString("a1"), object.getString("a2"), object.getString("a3"), object.getString("a4"), object.getString("a5")
								, object.getString("a0"));
						fundList.add(f);
					}
					// The list is stored only after every row parsed; a row missing any key
					// throws, leaving "code" and "count" but no "fundList".
					returnMap.put("fundList", fundList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * Returns a map holding only "fundInfo"; there is no "code" key, so callers detect failure by
	 * the key being absent or null.
	 */
	public static Map getFundInfo(String id) {
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		FundInfo fundInfo = null;
		HttpGet httpRequest = new HttpGet(FUND_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					// Each row overwrites fundInfo, so the last row of Val wins; an empty Val
					// array leaves it null, and that null is still stored under "fundInfo".
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Fields are picked out of order (a0, a11, a12, a6, a10, a7, a8, a5, a13,
						// a16, a17, a15) to match the FundInfo constructor; keys not listed are
						// ignored.
						fundInfo = new FundInfo(object.getString("a0"), object.getString("a11"), object.getString("a12"), object.getString("a6"),
								object.getString("a10"), object.getString("a7"), object.getString("a8")
								, object.getString("a5"), object.getString("a13"), object.getString("a16"), object.getString("a17"), object.getString("a15"));
					}
					returnMap.put("fundInfo", fundInfo);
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
		return returnMap;
	}
	
	/**
	 * Makes five requests in a fixed order (team, investments, exits, investors, then news by
	 * name), each in its own try block, so one failing request does not stop the others; each list
	 * key appears only if its request returned Code 1.
	 */
	public static Map getFundInfoMore(String id, String name) {
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					// getInt throws when "PC" is absent, so a Code 1 reply without a page count
					// yields no "mjList" even though the value is not stored.
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						MJ mj = new MJ(object.getString("a0"), object.getString("a1"), object.getString("a2"));
						mjList.add(mj);
					}
					returnMap.put("mjList", mjList);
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
		// A new client is built for each request because the previous one's connection manager was
		// shut down in its finally block.
		HttpGet httpRequest3 = new HttpGet(FUND_INFO_3_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// FD3 takes a0, a1, a2, then skips a3 and continues with a4 to a7.
						FD3 fd3 = new FD3(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a4"),
								object.getString("a5"), object.getString("a6"), object.getString("a7"));
						fd3List.add(fd3);
					}
					returnMap.put("fd3List", fd3List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// FD4 takes a4 and then a8 before a5, a6 and a7; the order must match the
						// FD4 constructor's parameters.
						FD4 fd4 = new FD4(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a4"),
								object.getString("a8"), object.getString("a5"), object.getString("a6"), object.getString("a7"));
						fd4List.add(fd4);
					}
					returnMap.put("fd4List", fd4List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					// This block does not read "PC", so the investors reply needs only "Code" and
					// "Val".
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						FD5 fd5 = new FD5(object.getString("a0"), object.getString("a4"), object.getString("a5"), object.getString("a6"),
								object.getString("a7"), object.getString("a9"));
						fd5List.add(fd5);
					}
					returnMap.put("fd5List", fd5List);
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
		// Only the text before the first whitespace is used, so "Alpha Fund II" becomes "Alpha". A
		// leading space yields an empty first token and an empty name. A null name throws
		// NullPointerException here, outside any try, after the first four requests have finished.
		String[] nameParts = name.split("\\s");
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into "+", though the first token holds none.
		String nameCode = URLEncoder.encode(nameParts[0]);
		HttpGet httpRequest6 = new HttpGet(FUND_INFO_6_ACTION + nameCode); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest6);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				// "code" and "count" come only from this last news request, so a map can hold the
				// other lists with no "code" if the news request fails.
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						News news = new News(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a5"));
						newsList.add(news);
					}
					returnMap.put("newsList", newsList);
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
		return returnMap;
	}
	
	/**
	 * 股东列表
	 * @param action
	 * @throws Throwable 
	 */
	public static Map getGPList(String action, int isFav) throws Throwable {
		// Same flow as getFundList, using the shareholder favourites URL for isFav 2 and GP_ACTION
		// plus the query otherwise, and returning "code", "count" and "gpList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<GP> gpList = new ArrayList<GP>();
		HttpGet httpRequest;
		if(isFav == 2) {  //已收藏 
			httpRequest = new HttpGet(F_G_ACTION);
		} else {
			httpRequest = new HttpGet(GP_ACTION + action); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// GP receives a0 to a6 in key order, so each row must carry all seven keys
						// or the whole list is dropped.
						GP gp = new GP(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"), object.getString("a6"));
						gpList.add(gp);
					}
					returnMap.put("gpList", gpList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * Returns a map with only "gpInfo"; as in getFundInfo the last row wins and an empty Val
	 * stores null.
	 */
	public static Map getGPInfo(String id) {
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		GPInfo gpInfo = null;
		List<FD3> gp2List = new ArrayList<FD3>();
		HttpGet httpRequest = new HttpGet(GP_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// GPInfo starts from a2 and skips a0 and a1, passing a2, a13, a7, a9, a8,
						// a6, a11, a14 in constructor order.
						gpInfo = new GPInfo(object.getString("a2"), object.getString("a13"), object.getString("a7"),
								object.getString("a9"), object.getString("a8"), object.getString("a6"), 
								object.getString("a11"), object.getString("a14"));
					}
					returnMap.put("gpInfo", gpInfo);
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
		return returnMap;
	}
	
	/**
	 * Seven requests run in this order: team (2), members (9), investments (3), invested projects
	 * (4), exits (5), investors (6) and news by name (8). Each is guarded separately and adds its
	 * list only on Code 1, and only the news request can add a "code" key.
	 */
	public static Map getGPInfoMore(String id, String name) {
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Team rows map a0 to a4 and then a6, skipping a5; the request to
						// GP_INFO_9_ACTION below parses its rows the same way into a separate
						// list.
						GLTD gp2 = new GLTD(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a6"));
						gltdList.add(gp2);
					}
					returnMap.put("gltdList", gltdList);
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
		// The GP_INFO_9_ACTION reply has the same row shape as the team reply but is kept under
		// its own key, gp9List.
		HttpGet httpRequest9 = new HttpGet(GP_INFO_9_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest9);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						GLTD fd9 = new GLTD(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a6"));
						gp9List.add(fd9);
					}
					returnMap.put("gp9List", gp9List);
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
		HttpGet httpRequest3 = new HttpGet(GP_INFO_3_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// GP3 rows start at a1, so a0 is not read, followed by a2 to a6.
						GP3 gp3 = new GP3(object.getString("a1"), object.getString("a2"), 
								object.getString("a3"), object.getString("a4"),
								object.getString("a5"), object.getString("a6"));
						gp3List.add(gp3);
					}
					returnMap.put("gp3List", gp3List);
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
		HttpGet httpRequest4 = new HttpGet(GP_INFO_4_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Same FD3 mapping as the fund investments list, so both screens can share
						// the FD3 type.
						FD3 gp4 = new FD3(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a4"),
								object.getString("a5"), object.getString("a6"), object.getString("a7"));
						gp4List.add(gp4);
					}
					returnMap.put("gp4List", gp4List);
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
		HttpGet httpRequest5 = new HttpGet(GP_INFO_5_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest5);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Unlike the fund exits list, FD4 here gets a3, a4, a2 in its second to
						// fourth slots; swapping these would put fields in the wrong columns.
						FD4 gp5 = new FD4(object.getString("a0"), object.getString("a3"), object.getString("a4"), object.getString("a2"),
								object.getString("a8"), object.getString("a5"), object.getString("a6"), object.getString("a7"));
						gp5List.add(gp5);
					}
					returnMap.put("gp5List", gp5List);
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
		HttpGet httpRequest6 = new HttpGet(GP_INFO_6_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest6);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Same FD5 mapping as the fund investors and company investors lists: a0,
						// a4, a5, a6, a7, a9.
						FD5 gp6 = new FD5(object.getString("a0"), object.getString("a4"), object.getString("a5"), object.getString("a6"),
								object.getString("a7"), object.getString("a9"));
						gp6List.add(gp6);
					}
					returnMap.put("gp6List", gp6List);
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
		// Only the first whitespace-separated word of the name is sent; a null name throws here
		// after the six earlier requests ran.
		String[] nameParts = name.split("\\s");
		String nameCode = URLEncoder.encode(nameParts[0]);
		HttpGet httpRequest8 = new HttpGet(GP_INFO_8_ACTION + nameCode); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest8);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						News gp8 = new News(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a5"));
						gp8List.add(gp8);
					}
					returnMap.put("gp8List", gp8List);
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
		return returnMap;
	}
	
	/**
	 * 新闻列表
	 * @param action
	 */
	public static Map getNewsList(String action) {
		// Fetches one page of news using NEWS_ACTION plus the caller's query and returns "code",
		// "count" and "newsList"; failures are handled as in getFundList.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(NEWS_ACTION + action); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// News rows use a0, a1, a2 and a5, the same shape parsed by the news parts
						// of the three InfoMore methods.
						News news = new News(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a5"));
						newsList.add(news);
					}
					returnMap.put("newsList", newsList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 搜索列表
	 * @param action
	 */
	public static Map getSearchList(String action) {
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<Search> list = new ArrayList<Search>();
		// The keyword is URL-encoded with the platform charset, so "new energy" is sent as
		// new+energy; a null keyword throws NullPointerException before any try block.
		HttpGet httpRequest = new HttpGet(SEARCH_ACTION + URLEncoder.encode(action)); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				// Only the last row of Val is kept in s; with an empty Val no category keys are
				// added and only "code" remains.
				Search s = null;
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						s = new Search(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3")
								, object.getString("a4"));
					}
					if(s != null) {
						// Each value is wrapped in parentheses, for example a0 "37" becomes "(37)"
						// under "qy", and a1 to a4 fill "gp", "fd", "in" and "ex" the same way.
						returnMap.put("qy", "(" + s.getA0() + ")");
						returnMap.put("gp", "(" + s.getA1() + ")");
						returnMap.put("fd", "(" + s.getA2() + ")");
						returnMap.put("in", "(" + s.getA3() + ")");
						returnMap.put("ex", "(" + s.getA4() + ")");
					}
				}
			} else {
				// The non-200 path also sets "count" 0, although a successful search never puts a
				// "count" key.
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 人物部分列表
	 * @param action
	 */
	public static Map getPeopleChangeList(String action, int isFav) {
		// Same flow as the other list methods, with the person favourites URL for isFav 2; returns
		// "code", "count" and "peopleChangeList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<PeopleChange> peopleChangeList = new ArrayList<PeopleChange>();
		HttpGet httpRequest;
		if(isFav == 2) {  //已收藏
			httpRequest = new HttpGet(F_P_ACTION);
		} else {
			httpRequest = new HttpGet(PEOPLE_ACTION + action);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Keys are passed as a0, a1, a4, a3, a6, a5, swapping each later pair to
						// fit the PeopleChange constructor.
						PeopleChange peopleChange = new PeopleChange(object.getString("a0"), object.getString("a1"), object.getString("a4"), object.getString("a3"), object.getString("a6"), object.getString("a5"));
						peopleChangeList.add(peopleChange);
					}
					returnMap.put("peopleChangeList", peopleChangeList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Only this list method resets "code" to 0 in the generic branch, so a JSON error
			// after Code 1 turns code into 0 while a stored "count" may remain. The IOException
			// and ClientProtocolException branches still leave the map as it was.
			returnMap.put("code", 0);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return returnMap;
	}
	
	/**
	 * 投资列表
	 * @param action
	 */
	public static Map getTZList(String action) {
		// Fetches a page of investment events from TZ_ACTION plus the query; returns "code",
		// "count" and "tzList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<TZ> tzList = new ArrayList<TZ>();
		HttpGet httpRequest = new HttpGet(TZ_ACTION + action);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// TZ takes nine keys in constructor order: a0, a10, a4, a8, a7, a3, a5,
						// a9, a6; a1 and a2 are not read.
						TZ tz = new TZ(object.getString("a0"), object.getString("a10"), object.getString("a4"), object.getString("a8"),
								object.getString("a7"), object.getString("a3"), object.getString("a5"), object.getString("a9"), object.getString("a6"));
						tzList.add(tz);
					}
					returnMap.put("tzList", tzList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 退出列表
	 * @param action
	 */
	public static Map getExitList(String action) {
		// Fetches a page of exit events from EXIT_ACTION plus the query; returns "code", "count"
		// and "exitList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<Exit> exitList = new ArrayList<Exit>();
		HttpGet httpRequest = new HttpGet(EXIT_ACTION + action);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Exit reads a0 and a2 to a8, skipping a1, with a7 placed before a5 and a6
						// to match the constructor.
						Exit e = new Exit(object.getString("a0"), object.getString("a2"), object.getString("a3"), object.getString("a4"),
								object.getString("a7"), object.getString("a5"), object.getString("a6"), object.getString("a8"));
						exitList.add(e);
					}
					returnMap.put("exitList", exitList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 并购列表
	 * @param action
	 */
	public static Map getBDList(String action) {
		// Fetches a page of merger events from BD_ACTION plus the query; returns "code", "count"
		// and "bdList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<BD> bdList = new ArrayList<BD>();
		HttpGet httpRequest = new HttpGet(BD_ACTION + action);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// BD reads a0 to a5 but passes a4 before a3.
						BD bd = new BD(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a4"),
								object.getString("a3"), object.getString("a5"));
						bdList.add(bd);
					}
					returnMap.put("bdList", bdList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 个人详情页
	 * @param id
	 */
	public static Map getPeopleInfo(String id) {
		// Returns "peopleInfo" (last row wins, null if Val is empty) and "code" for any readable
		// 200 reply; a non-200 reply or a failure leaves the map empty.
		HttpResponse httpResponse = null;
		PeopleInfo peopleInfo = null;
		Map returnMap = new HashMap();
		HttpGet httpRequest = new HttpGet(PEOPLE_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// PeopleInfo is built from a7, a0, a5, a8, a3, a4 in constructor order.
						peopleInfo = new PeopleInfo(object.getString("a7"), object.getString("a0"), object.getString("a5"),
								object.getString("a8"), object.getString("a3"), object.getString("a4"));
					}
					returnMap.put("peopleInfo", peopleInfo);
				}
				// "code" is stored after the Code 1 branch, so a readable reply with any server
				// code still reports it, while a parse failure inside the branch skips it.
				returnMap.put("code", statusCode);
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
		return returnMap;
	}
	
	/**
	 * 投资详情
	 * @param id
	 */
	public static Map getTZInfo(String id) {
		// Returns "tzInfo" from the Val array (last row wins) and "tzfList" from the Val2 array,
		// both only for Code 1.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		TZInfo tzInfo = null;
		List<TZFInfo> tzfList = new ArrayList<TZFInfo>();
		HttpGet httpRequest = new HttpGet(TZ_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// The fifth constructor argument is always an empty string, and a14 is
						// passed before a9 to match TZInfo's parameters.
						tzInfo = new TZInfo(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3")
								, "", object.getString("a4"), object.getString("a5"), object.getString("a6")
								, object.getString("a14"), object.getString("a9"));
					}
					returnMap.put("tzInfo", tzInfo);
					
					// A Code 1 reply without "Val2" throws here after "tzInfo" was already stored,
					// so the map then holds tzInfo but no tzfList.
					JSONArray dataArray2 = item.getJSONArray("Val2");
					for (int i = 0; i < dataArray2.length(); i++) {
						JSONObject object = dataArray2.getJSONObject(i);
						// TZFInfo rows use a1, a5, a7, a3, a6, a8 in constructor order.
						TZFInfo tzfInfo = new TZFInfo(object.getString("a1"), object.getString("a5"), object.getString("a7"), object.getString("a3")
								, object.getString("a6"), object.getString("a8"));
						tzfList.add(tzfInfo);
					}
					returnMap.put("tzfList", tzfList);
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
		return returnMap;
	}
	
	/**
	 * Returns the ExitInfo directly rather than a map; the result is null for a non-200 reply, a
	 * code other than 1, an empty Val or any exception.
	 */
	public static ExitInfo getExitInfo(String id) {
		HttpResponse httpResponse = null;
		ExitInfo exitInfo = null;
		HttpGet httpRequest = new HttpGet(EXIT_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Thirteen fields are read, with a12 placed between a6 and a7 and a11
						// before a10 to fit the ExitInfo constructor.
						exitInfo = new ExitInfo(object.getString("a0"), object.getString("a2"), object.getString("a4"), object.getString("a5")
								, object.getString("a6"), object.getString("a12"), object.getString("a7")
								, object.getString("a8"), object.getString("a9"), object.getString("a11")
								, object.getString("a10"), object.getString("a13"), object.getString("a15"));
					}
					// Returning from inside try still runs the finally block, so the client is
					// shut down before the caller gets the object.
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
	 * Returns the BDInfo directly, with the Qybd rows from Val2 attached; null for non-200, non-1
	 * codes, an empty Val or a failure before any row parsed.
	 */
	public static BDInfo getBDInfo(String id) {
		HttpResponse httpResponse = null;
		BDInfo bdInfo = null;
		List<Qybd> list = new ArrayList<Qybd>();
		HttpGet httpRequest = new HttpGet(BD_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// BDInfo takes a0, a1, a3, a4, a2, a5; only the last Val row is kept.
						bdInfo = new BDInfo(object.getString("a0"), object.getString("a1"), object.getString("a3")
								, object.getString("a4"), object.getString("a2"), object.getString("a5"));
					}
					// If "Val2" is missing or a Qybd row lacks a key, the exception skips the
					// attach step and the later return hands back the parsed BDInfo without a Qybd
					// list.
					JSONArray dataArrayQybd = item.getJSONArray("Val2");
					for (int i = 0; i < dataArrayQybd.length(); i++) {
						JSONObject object = dataArrayQybd.getJSONObject(i);
						Qybd qybd = new Qybd(object.getString("a0"), object.getString("a1"), object.getString("a2"));
						list.add(qybd);
					}
					// Guard for an empty Val array, where no BDInfo exists to carry the list.
					if(bdInfo != null) {
						bdInfo.setQybdList(list);
					}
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
	 * Returns the NewsInfo directly, built from the last Val row; null when the reply is not 200,
	 * the code is not 1 or parsing fails.
	 */
	public static NewsInfo getNewsInfo(String id) {
		HttpResponse httpResponse = null;
		NewsInfo newsInfo = null;
		HttpGet httpRequest = new HttpGet(NEWS_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// NewsInfo receives a0, a1, then a5 before a4.
						newsInfo = new NewsInfo(object.getString("a0"), object.getString("a1"), object.getString("a5"), object.getString("a4"));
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
	 * 发送反馈制信息
	 */
	public static void sendFeedBackContent(String text, String id, String url) {
		// Posts feedback text with its id and url as a UTF-8 form, sending the session cookies;
		// the method returns nothing, and failures are only logged at info level.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(SEND_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("url", url)); 
		params.add(new BasicNameValuePair("id", id)); 
		params.add(new BasicNameValuePair("txt", text));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			// The client's store is assigned back to the shared field, so any cookies set by this
			// reply become part of the session used by later calls.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				String info = item.getString("Info");
				returnMap.put("info", info);
			}
		} catch (Exception e) {
			Log.i(SEND_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 收藏企业详情
	 * 
	 * @param companyId
	 */
	public static void favQyInfo(int isFav, String companyId) {
		// Posts a company id to the favourites endpoint with the session cookies; callers receive
		// no result, and failures are only logged.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_QY_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("id", companyId)); 
		// isFav 1 adds del=1 to the form; any other value sends only the id.
		if(isFav == 1) {  //修改成显示未收藏状态，收藏企业del传1
			params.add(new BasicNameValuePair("del", "1")); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			// As in sendFeedBackContent, the shared cookieStore is replaced with this client's
			// store after the reply.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
			}
		} catch (Exception e) {
			Log.i(FAV_QY_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 收藏基金详情
	 * 
	 * @param fId
	 */
	public static void favFundInfo(int isFav, String fId) {
		// Same request shape as favQyInfo but for a fund id posted to FAV_FUND_ACTION; del=1 is
		// added only when isFav is 1.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_FUND_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("id", fId)); 
		if(isFav == 1) {  //修改成显示未收藏状态，收藏企业del传1
			params.add(new BasicNameValuePair("del", "1")); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 收藏股东详情
	 * 
	 * @param fId
	 */
	public static void favGPInfo(int isFav, String fId) {
		// Same request shape as favQyInfo for a shareholder id posted to FAV_GP_ACTION, with del=1
		// only when isFav is 1.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_GP_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("id", fId)); 
		if(isFav == 1) {  //修改成显示未收藏状态，收藏企业del传1
			params.add(new BasicNameValuePair("del", "1")); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
			}
		} catch (Exception e) {
			Log.i(FAV_GP_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 收藏人物详情
	 * 
	 * @param fId
	 */
	public static void favPeopleInfo(int isFav, String fId) {
		// Same request shape as favQyInfo for a person id posted to FAV_PEOPLE_ACTION, with del=1
		// only when isFav is 1.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(FAV_PEOPLE_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("id", fId)); 
		if(isFav == 1) {  //修改成显示未收藏状态，收藏企业del传1
			params.add(new BasicNameValuePair("del", "1")); 
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
			}
		} catch (Exception e) {
			Log.i(FAV_PEOPLE_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * 人物详情——主要商业经历
	 * 
	 * @param peopleId
	 */
	public static Map getPeopleInfoMore(String peopleId, String name) {
		// Makes two requests in turn, business experience by id and then news by name, each in its
		// own try block; "code" and "count" come only from the news request.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<ZYSY> zysyList = new ArrayList<ZYSY>();
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest = new HttpGet(ZYSY_INFO_ACTION + peopleId); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// ZYSY rows read a1 to a4; a0 is not used.
						ZYSY zysy = new ZYSY(object.getString("a1"), object.getString("a2"), object.getString("a3"), object.getString("a4"));
						zysyList.add(zysy);
					}
					returnMap.put("zysyList", zysyList);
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
		
		//获取新闻
		String nameCode = URLEncoder.encode(name.trim());
		HttpGet httpRequest3 = new HttpGet(PEOPLE_NEWS_ACTION + nameCode); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					// The same decrypted text is parsed again into a fresh JSONObject, giving the
					// same Val array as item would.
					JSONArray dataArray =  new JSONObject(new String(decrypted)).getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						News news = new News(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a5"));
						newsList.add(news);
					}
					returnMap.put("newsList", newsList);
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
		
		return returnMap;
	}
	
	/**
	 * 获取id和pwd
	 */
	public static Map getID() {
		// Asks the server for an account name and password, then logs in with them; returns
		// "code", "UN", "PWD" and "content", or code 0 with the HTTP status under "getID" on
		// failure.
		Map returnMap = new HashMap();
		HttpPost httpRequest = new HttpPost(GET_ID_ACTION); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try { 
			// The form is empty, so the POST carries no parameters, only an empty UTF-8 body.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			httpResponse = httpClient.execute(httpRequest); 
			HttpEntity httpEntity = httpResponse.getEntity();
			// cookieStore is set from this client first and then replaced again by the login call
			// below, so after a successful call the shared store is the login client's.
			cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				String strResult = EntityUtils.toString(httpResponse.getEntity());      
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(strResult),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				String UN = item.getString("UN");
				returnMap.put("UN", UN);
				String PWD = item.getString("PWD");
				returnMap.put("PWD", PWD);
				
				// The pair is joined with "#_#_#", for example UN "u1" and PWD "p2" give
				// "u1#_#_#p2".
				String contentStr = UN + "#_#_#" + PWD;
				returnMap.put("content", contentStr);
				
				//登陆
				Login l = new Login(UN, PWD);
				// login catches its own errors and its returned map is not kept here; its lasting
				// effect is the reassigned cookieStore, which later list and detail calls attach.
				login(l);
			} else {
				returnMap.put("code", 0);
				// On a non-200 reply the status is stored as an Integer under "getID", for example
				// 500.
				returnMap.put("getID", httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			returnMap.put("code", 0);
			returnMap.put("getID", httpResponse != null ? httpResponse.getStatusLine().getStatusCode() : 0);
			Log.i(LOGIN_ACTION, "error");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return returnMap;
	}
	
	/**
	 * 企业库列表
	 * @param action
	 */
	public static Map getCoList(String action, int isFav) {
		// Same flow as getFundList for the company library, with F_Q_ACTION for isFav 2 and
		// CO_ACTION plus the query otherwise; returns "code", "count" and "coList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<Co> coList = new ArrayList<Co>();
		HttpGet httpRequest;
		if(isFav == 2) {  //已收藏
			httpRequest = new HttpGet(F_Q_ACTION);
		} else {
			httpRequest = new HttpGet(CO_ACTION + action);
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co takes ten keys in constructor order: a0 to a3, then a6, a8, a4, a5,
						// a7, a9.
						Co co = new Co(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a6"), object.getString("a8"), object.getString("a4"), object.getString("a5"),
								object.getString("a7"), object.getString("a9"));
						coList.add(co);
					}
					returnMap.put("coList", coList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 融资库列表
	 * @param action
	 */
	public static Map getCrList(String action) {
		// Fetches a page of financing records from CR_ACTION plus the query; returns "code",
		// "count" and "crList".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<Cr> crList = new ArrayList<Cr>();
		HttpGet httpRequest = new HttpGet(CR_ACTION + action); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Cr takes a0 to a8 in key order, so each row must carry all nine keys.
						Cr f = new Cr(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"), object.getString("a6"), object.getString("a7"), object.getString("a8"));
						crList.add(f);
					}
					returnMap.put("crList", crList);
				}
			} else {
				returnMap.put("code", 0);
				returnMap.put("count", 0);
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
		return returnMap;
	}
	
	/**
	 * 企业详情
	 * @param id
	 */
	public static Map getQyInfo(String id) {
		// Returns a map with only "qyInfo"; as in the other detail maps, the last row wins and an
		// empty Val stores null.
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		QyInfo qyInfo = null;
		HttpGet httpRequest = new HttpGet(QY_INFO_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// The first QyInfo argument is always an empty string, followed by a0 to
						// a12 and then a15; a13 and a14 are not read.
						qyInfo = new QyInfo("", object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"), object.getString("a6"), object.getString("a7"),
								object.getString("a8"), object.getString("a9"), object.getString("a10"), object.getString("a11"),
								object.getString("a12"), object.getString("a15"));
					}
					returnMap.put("qyInfo", qyInfo);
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
		return returnMap;
	}
	
	/**
	 * 企业详情更多
	 * @param id
	 */
	public static Map getQyInfoMore(String id, String name) {
		// Makes nine requests in turn: eight by id (CO2 to CO9) and one for news by name. Each is
		// guarded on its own and adds its list only on Code 1; only the news request adds "code"
		// and "count".
		HttpResponse httpResponse = null;
		Map returnMap = new HashMap();
		List<FD5> fd5List = new ArrayList<FD5>();
		List<Co3> co3List = new ArrayList<Co3>();
		List<Co4> co4List = new ArrayList<Co4>();
		List<Co5> co5List = new ArrayList<Co5>();
		List<Co6> co6List = new ArrayList<Co6>();
		List<Co7> co7List = new ArrayList<Co7>();
		List<Co8> co8List = new ArrayList<Co8>();
		List<Co9> co9List = new ArrayList<Co9>();
		List<News> newsList = new ArrayList<News>();
		HttpGet httpRequest2 = new HttpGet(CO2_ACTION + id); 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest2);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Same FD5 mapping as the fund and shareholder investors lists.
						FD5 fd5 = new FD5(object.getString("a0"), object.getString("a4"), object.getString("a5"), object.getString("a6"),
								object.getString("a7"), object.getString("a9"));
						fd5List.add(fd5);
					}
					returnMap.put("fd5List", fd5List);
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
		
		HttpGet httpRequest3 = new HttpGet(CO3_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest3);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co3 takes all 23 keys a0 to a22 in order; one missing key drops the
						// whole list.
						Co3 co3 = new Co3(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"), object.getString("a6"), object.getString("a7"),
								object.getString("a8"), object.getString("a9"), object.getString("a10"), object.getString("a11"),
								object.getString("a12"), object.getString("a13"), object.getString("a14"), object.getString("a15"),
								object.getString("a16"), object.getString("a17"), object.getString("a18"), object.getString("a19"),
								object.getString("a20"), object.getString("a21"), object.getString("a22"));
						co3List.add(co3);
					}
					returnMap.put("co3List", co3List);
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
		
		HttpGet httpRequest4 = new HttpGet(CO4_ACTION + id); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest4);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co4 reads a0 to a4 in key order.
						Co4 co4 = new Co4(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"));
						co4List.add(co4);
					}
					returnMap.put("co4List", co4List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co5 reads a0 to a5 in key order.
						Co5 co5 = new Co5(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"));
						co5List.add(co5);
					}
					returnMap.put("co5List", co5List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co6 interleaves the keys as a0, a2, a4, a1, a3, a5 to match its
						// constructor.
						Co6 co6 = new Co6(object.getString("a0"), object.getString("a2"), object.getString("a4"), object.getString("a1"),
								object.getString("a3"), object.getString("a5"));
						co6List.add(co6);
					}
					returnMap.put("co6List", co6List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co7 swaps the first two keys, passing a1 before a0, then a2 to a5.
						Co7 co7 = new Co7(object.getString("a1"), object.getString("a0"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"));
						co7List.add(co7);
					}
					returnMap.put("co7List", co7List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co8 reads a0 to a5 in key order.
						Co8 co8 = new Co8(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a3"),
								object.getString("a4"), object.getString("a5"));
						co8List.add(co8);
					}
					returnMap.put("co8List", co8List);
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
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				if(statusCode == 1) {
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Co9 passes a2 last, after a0, a1, a3 and a4.
						Co9 co9 = new Co9(object.getString("a0"), object.getString("a1"), object.getString("a3"), object.getString("a4"),
								object.getString("a2"));
						co9List.add(co9);
					}
					returnMap.put("co9List", co9List);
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
		
		// As in the fund and shareholder methods, only the name's first whitespace-separated token
		// is encoded and sent; a null name throws here after the eight earlier requests.
		String[] nameParts = name.split("\\s");
		String nameCode = URLEncoder.encode(nameParts[0]);
		HttpGet httpRequest10 = new HttpGet(CO10_ACTION + nameCode); 
		httpClient = new DefaultHttpClient();
		try {
			httpClient.setCookieStore(cookieStore);
			httpResponse = httpClient.execute(httpRequest10);   
			HttpEntity httpEntity = httpResponse.getEntity();
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)          {              
				byte[] decrypted =EncryptDecryptData.decrypt(Base64.decode(EntityUtils.toString(httpResponse.getEntity())),  
						"YOUR_KEY".getBytes());   
				JSONObject item = new JSONObject(new String(decrypted));
				int statusCode = item.getInt("Code");
				// This "code" is the news request's, so a caller checking code 1 only learns that
				// the news part succeeded, not the earlier company sections.
				returnMap.put("code", statusCode);
				if(statusCode == 1) {
					int pageCount = item.getInt("PC");
					returnMap.put("count", pageCount);
					JSONArray dataArray = item.getJSONArray("Val");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						News news = new News(object.getString("a0"), object.getString("a1"), object.getString("a2"), object.getString("a5"));
						newsList.add(news);
					}
					returnMap.put("newsList", newsList);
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
		
		return returnMap;
	}
}
