/*
 * Loads the record file once, draws the placeholder image, binds the HTTP server and sends every
 * request through handle, which either returns that image or merges query and form parameters
 * (form values overwrite query ones of the same name) and calls answer while holding the class
 * lock, so the account, session and favourite maps are changed by one request at a time. answer
 * tests the path against its families in a fixed order (device accounts, login, registration,
 * password, feedback, favourites, searches, lists, news, details, sublists); list-like replies go
 * through filter and page. The reply map is turned into JSON by toJson, encrypted and
 * Base64-encoded. Login sets the cookie that session later maps back to a user name.
 */
package stubs;

/*
 * 替身：应用所调用的Web API（四个 PedailyService 的服务器）无法获得，这是它的本地替代品。
 * Stand-in for the web API that the four PedailyService classes call (it can't be had).
 *
 * One HTTP server (the JDK's com.sun.net.httpserver) on port 80 of the address that the name
 * api.invest.example resolves to (stubs/hosts, or a developer's own file via -Djdk.net.hosts.file).
 * It answers every path of the four services on every API host; each body is
 * Base64(DES/ECB/PKCS5Padding(UTF-8 JSON)) with the key of the host asked. Requests to the image
 * hosts get a small plain placeholder PNG. Records come from stubs/data.json (format at its top);
 * accounts, sessions, favourites and feedback live in memory for the life of the JVM.
 *
 * Tests: ApiServer.start() (idempotent, once per JVM). By hand, from the project folder:
 *   java -Djdk.net.hosts.file=stubs/hosts -cp <test classes> stubs.ApiServer
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
	public static final String DATA_FILE = "stubs/data.json";
	static final String COOKIE = "sid";

	// 各主机的响应密钥（与各 PedailyService 的 CODE_KEY 相同）
	static final Map<String, String> KEYS = new HashMap<String, String>();
	static {
		KEYS.put("api.invest.example", "CHANGEME");
		KEYS.put("www.api.example", "CHANGEME");
		KEYS.put("www.service.example", "YOUR_KEY");
		KEYS.put("www.invest-db.example", "YOUR_KEY");
	}
	static final Set<String> IMAGE_HOSTS = new LinkedHashSet<String>(Arrays.asList("www.fundportal.example",
			"www.portal.example", "www.fund-data.example", "www.data-portal.example", "www.images.example"));
	// /rg 不带版本：按注册所在的版本给 Ver（2 = cn.mivirel.fund，3 = com.symera.yh，4 = com.symera.tz）
	static final Map<String, String> RG_VER = new HashMap<String, String>();
	static {
		RG_VER.put("www.api.example", "2");
		RG_VER.put("www.invest-db.example", "3");
		RG_VER.put("www.service.example", "4");
	}
	static final List<String> LISTS = Arrays.asList("fd", "gp", "pp", "co", "cr", "nl", "in", "ex", "cl", "ip", "ma");
	static final List<String> DETAILS = Arrays.asList("fd1", "gp1", "pp1", "co1", "in1", "ex1", "cl1", "ne", "ip1",
			"ma1");
	// 详情的子列表：按父记录的 id
	static final List<String> SUBLISTS = Arrays.asList("fd2", "fd3", "fd4", "fd5", "gp2", "gp3", "gp4", "gp5", "gp6",
			"gp9", "pp2", "co2", "co3", "co4", "co5", "co6", "co7", "co8", "co9");
	// 新闻子列表：按 name 在新闻里找
	static final List<String> NEWS_BY_NAME = Arrays.asList("fd6", "gp8", "pp3", "co10");
	// 收藏列表 -> {列表, 收藏它的路径...}
	static final Map<String, String[]> FAV_LISTS = new HashMap<String, String[]>();
	static {
		FAV_LISTS.put("fm", new String[] { "fd", "fda" });
		FAV_LISTS.put("gm", new String[] { "gp", "gpa" });
		FAV_LISTS.put("pm", new String[] { "pp", "ppa" });
		FAV_LISTS.put("cm", new String[] { "co", "coa", "fda" });
	}
	static final List<String> FAV_POSTS = Arrays.asList("fda", "gpa", "ppa", "coa");
	// 搜索：每条路径按顺序数 a0、a1… 各列表的匹配数
	static final Map<String, String[]> SEARCHES = new HashMap<String, String[]>();
	static {
		SEARCHES.put("se3", new String[] { "co", "gp", "fd", "pp", "in", "ex", "ip", "ma" });
		SEARCHES.put("se", new String[] { "gp", "fd", "pp", "in", "ex" });
		SEARCHES.put("se2", new String[] { "co", "gp", "fd", "in", "ex" });
	}

	private static boolean started;
	private static Map<String, List<Map<String, Object>>> data;
	private static final Map<String, Map<String, String>> users = new HashMap<String, Map<String, String>>();
	private static final Map<String, String> sessions = new HashMap<String, String>();
	private static final Map<String, Map<String, Set<String>>> favs = new HashMap<String, Map<String, Set<String>>>();
	private static final SecureRandom random = new SecureRandom();
	private static int deviceCount = 0;
	private static byte[] png;

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		data = load(DATA_FILE);
		png = placeholderPng();
		InetAddress address = InetAddress.getByName("api.invest.example");
		HttpServer s;
		try {
			s = HttpServer.create(new InetSocketAddress(address, 80), 50);
		} catch (BindException e) {
			// 同一JVM里另一个类加载器（Robolectric沙箱）已经启动了它
			if (System.getProperties().get(ApiServer.class.getName()) != null) {
				started = true;
				return;
			}
			throw e;
		}
		s.createContext("/", ApiServer::handle);
		s.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-api");
			t.setDaemon(true);
			return t;
		}));
		s.start();
		started = true;
		System.getProperties().put(ApiServer.class.getName(), feedbackStore());
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stub API on " + InetAddress.getByName("api.invest.example").getHostAddress() + ":80");
	}

	/** The feedback texts that /er stored (host, user, url, id, txt), oldest first. */
	public static List<Map<String, String>> feedback() {
		synchronized (feedbackStore()) {
			return new ArrayList<Map<String, String>>(feedbackStore());
		}
	}

	// 反馈存放在系统属性里，好让同一JVM中的所有类加载器看到同一份
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> feedbackStore() {
		synchronized (System.getProperties()) {
			Object list = System.getProperties().get(ApiServer.class.getName() + ".feedback");
			if (list == null) {
				list = new ArrayList<Map<String, String>>();
				System.getProperties().put(ApiServer.class.getName() + ".feedback", list);
			}
			return (List<Map<String, String>>) list;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
			byte[] body;
			String type;
			if (IMAGE_HOSTS.contains(host)) {
				body = png;
				type = "image/png";
			} else {
				Map<String, String> params = new HashMap<String, String>();
				parseForm(ex.getRequestURI().getRawQuery(), params);
				parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), params);
				String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
				Map<String, Object> json;
				String[] setCookie = new String[1];
				synchronized (ApiServer.class) {
					try {
						json = answer(host, path, params, session(ex), setCookie);
					} catch (RuntimeException e) {
						json = put(new LinkedHashMap<String, Object>(), "Code", 0, "Info", e.toString());
					}
				}
				if (setCookie[0] != null) {
					ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + setCookie[0] + "; Path=/");
				}
				String key = KEYS.containsKey(host) ? KEYS.get(host) : "CHANGEME";
				body = encrypt(toJson(json), key).getBytes(StandardCharsets.US_ASCII);
				type = "text/plain";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static String session(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String c : header.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
						return sessions.get(kv[1]);
					}
				}
			}
		}
		return null;
	}

	static Map<String, Object> answer(String host, String path, Map<String, String> p, String user,
			String[] setCookie) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		if (path.equals("ag") || path.equals("acg") || path.equals("acb")) {
			String un;
			do {
				un = "dev" + (10001 + deviceCount++);
			} while (users.containsKey(un));
			String pwd = token(8);
			newUser(un, pwd, "6");
			return put(r, "Code", 1, "UN", un, "PWD", pwd, "Ver", "6");
		}
		if (path.equals("lga")) {
			Map<String, String> u = users.get(p.get("name"));
			if (u == null || !matches(u.get("pwd"), p.get("pwd"))) {
				return put(r, "Code", 0, "Info", "用户名或密码错误", "LD", "", "Ver", "");
			}
			String t = token(24);
			sessions.put(t, p.get("name"));
			setCookie[0] = t;
			// LD（账号的最后一天）：替身不管账号期限，不给日期
			return put(r, "Code", 1, "Info", "登录成功", "LD", "", "Ver", u.get("ver"));
		}
		if (path.equals("rga") || path.equals("rg")) {
			String name = path.equals("rga") ? p.get("email") : p.get("Uname");
			if (name == null || name.isEmpty() || users.containsKey(name)) {
				return put(r, "Code", 0, "Info", "用户名已存在");
			}
			String ver = path.equals("rga") ? p.get("ver") : RG_VER.get(host);
			Map<String, String> u = newUser(name, path.equals("rga") ? p.get("pwd") : p.get("Pwd"),
					ver == null || ver.isEmpty() ? "6" : ver);
			u.put("email", path.equals("rga") ? name : str(p.get("email")));
			u.put("mobl", str(p.get("Mobl")));
			u.put("cname", str(p.get("Cname")));
			return put(r, "Code", 1, "Info", "注册成功");
		}
		if (path.equals("pwd")) {
			Map<String, String> u = users.get(user != null ? user : p.get("name"));
			if (u == null || !matches(u.get("pwd"), p.get("pwd"))) {
				return put(r, "Code", 0, "Info", "修改密码失败");
			}
			u.put("pwd", str(p.get("Pwd2")));
			return put(r, "Code", 1, "Info", "修改密码成功");
		}
		if (path.equals("er")) {
			Map<String, String> f = new LinkedHashMap<String, String>();
			f.put("host", host);
			f.put("user", str(user));
			f.put("url", str(p.get("url")));
			f.put("id", str(p.get("id")));
			f.put("txt", str(p.get("txt")));
			synchronized (feedbackStore()) {
				feedbackStore().add(f);
			}
			return put(r, "Code", 1, "Info", "ok");
		}
		if (FAV_POSTS.contains(path)) {
			if (user == null || str(p.get("id")).isEmpty()) {
				return put(r, "Code", 0, "Info", "未登录");
			}
			Map<String, Set<String>> mine = favs.computeIfAbsent(user, k -> new HashMap<String, Set<String>>());
			Set<String> ids = mine.computeIfAbsent(path, k -> new LinkedHashSet<String>());
			if ("1".equals(p.get("del"))) {
				ids.remove(p.get("id"));
			} else {
				ids.add(p.get("id"));
			}
			return put(r, "Code", 1);
		}
		if (FAV_LISTS.containsKey(path)) {
			if (user == null) {
				return put(r, "Code", 0, "Info", "未登录");
			}
			String[] fav = FAV_LISTS.get(path);
			Set<String> ids = new LinkedHashSet<String>();
			for (int i = 1; i < fav.length; i++) {
				Set<String> s = favs.getOrDefault(user, Collections.emptyMap()).get(fav[i]);
				if (s != null) {
					ids.addAll(s);
				}
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> rec : list(fav[0])) {
				if (ids.contains(rec.get("a0"))) {
					rows.add(rec);
				}
			}
			return page(r, rows, p);
		}
		if (SEARCHES.containsKey(path)) {
			Map<String, Object> counts = new LinkedHashMap<String, Object>();
			String[] lists = SEARCHES.get(path);
			for (int i = 0; i < lists.length; i++) {
				counts.put("a" + i, String.valueOf(filter(list(lists[i]), null, p.get("kwd")).size()));
			}
			return put(r, "Code", 1, "Val", Collections.singletonList(counts));
		}
		if (LISTS.contains(path)) {
			return page(r, filter(list(path), p.get("type"), p.get("kwd")), p);
		}
		if (NEWS_BY_NAME.contains(path)) {
			return page(r, filter(list("nl"), null, p.get("name")), p);
		}
		Map<String, Object> rec = find(p.get("id"), path);
		if (DETAILS.contains(path)) {
			if (rec == null) {
				return put(r, "Code", 0, "Info", "没有找到");
			}
			Map<?, ?> d = (Map<?, ?>) rec.get(path);
			put(r, "Code", 1, "Val", Collections.singletonList(row(d)));
			for (String k : new String[] { "Val2", "Val3" }) {
				List<Object> rows = new ArrayList<Object>();
				for (Object o : d.get(k) == null ? Collections.emptyList() : (List<?>) d.get(k)) {
					rows.add(row(o));
				}
				r.put(k, rows);
			}
			return r;
		}
		if (SUBLISTS.contains(path)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			if (rec != null) {
				for (Object o : (List<?>) rec.get(path)) {
					Map<String, Object> row = row(o);
					if (path.equals("co8") && KEYS.get(host) != null && KEYS.get(host).equals("YOUR_KEY")) {
						// com.symera.tz / yh 的 co8 读 a0 = id、a1 = 变更完成时间，与 cn.galdatec.all 相反
						Object a0 = row.get("a0");
						row.put("a0", row.get("a1"));
						row.put("a1", a0);
					}
					rows.add(row);
				}
			}
			return page(r, rows, p);
		}
		return put(r, "Code", 0, "Info", "unknown path /" + path);
	}

	private static Map<String, String> newUser(String name, String pwd, String ver) {
		Map<String, String> u = new HashMap<String, String>();
		u.put("pwd", str(pwd));
		u.put("ver", ver);
		users.put(name, u);
		return u;
	}

	// 密码按原样或其MD5十六进制比较
	private static boolean matches(String stored, String sent) {
		return sent != null && (stored.equalsIgnoreCase(sent) || md5(stored).equalsIgnoreCase(sent));
	}

	private static List<Map<String, Object>> list(String name) {
		List<Map<String, Object>> l = data.get(name);
		return l == null ? Collections.<Map<String, Object>> emptyList() : l;
	}

	// type：等于 _type 中的一个代码（空或 ac 为全部）；kwd：任一字段包含（不分大小写）
	private static List<Map<String, Object>> filter(List<Map<String, Object>> recs, String type, String kwd) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> rec : recs) {
			if (type != null && !type.isEmpty() && !type.equals("ac")
					&& !Arrays.asList(str(rec.get("_type")).split("\\s+")).contains(type)) {
				continue;
			}
			if (kwd != null && !kwd.trim().isEmpty()) {
				boolean hit = false;
				for (Object v : row(rec).values()) {
					hit |= ((String) v).toLowerCase().contains(kwd.trim().toLowerCase());
				}
				if (!hit) {
					continue;
				}
			}
			out.add(rec);
		}
		return out;
	}

	private static Map<String, Object> page(Map<String, Object> r, List<Map<String, Object>> rows,
			Map<String, String> p) {
		int pi = p.containsKey("pi") ? Math.max(1, Integer.parseInt(p.get("pi").trim())) : 1;
		int ps = p.containsKey("ps") ? Math.max(1, Integer.parseInt(p.get("ps").trim())) : Math.max(1, rows.size());
		List<Object> val = new ArrayList<Object>();
		for (int i = (pi - 1) * ps; i < Math.min(rows.size(), pi * ps); i++) {
			val.add(row(rows.get(i)));
		}
		return put(r, "Code", 1, "PC", Math.max(1, (rows.size() + ps - 1) / ps), "Val", val);
	}

	// 记录中 a0 = id 且带有该详情/子列表键的那一条
	private static Map<String, Object> find(String id, String path) {
		for (String l : LISTS) {
			for (Map<String, Object> rec : list(l)) {
				if (id != null && id.equals(rec.get("a0")) && rec.get(path) != null) {
					return rec;
				}
			}
		}
		return null;
	}

	// 只取字符串字段（不含 _ 开头的），即客户端读的那一行
	private static Map<String, Object> row(Object o) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
			if (e.getValue() instanceof String && !((String) e.getKey()).startsWith("_")) {
				row.put((String) e.getKey(), e.getValue());
			}
		}
		return row;
	}

	private static Map<String, Object> put(Map<String, Object> r, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static String token(int n) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(chars.charAt(random.nextInt(chars.length())));
		}
		return b.toString();
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				b.append(String.format("%02x", x & 0xff));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Base64(DES/ECB/PKCS5Padding(UTF-8 text)), standard alphabet, one line. */
	static String encrypt(String text, String key) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
		return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	// 表单/查询串：按 & 和 = 分开，%XX 与原样的UTF-8字节都按UTF-8解码，+ 为空格
	static void parseForm(String s, Map<String, String> into) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] kv = pair.split("=", 2);
			into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
		}
	}

	private static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+') {
				b.write(' ');
			} else if (c < 0x100) {
				b.write(c);
			} else {
				byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				b.write(u, 0, u.length);
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	// 占位图：16x16 的纯灰色PNG
	private static byte[] placeholderPng() throws IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, 0x9e9e9e);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- 数据文件 ----

	/** Reads the data file: each top-level key not starting with "_" is a list of records; "_repeat" expanded. */
	@SuppressWarnings("unchecked")
	static Map<String, List<Map<String, Object>>> load(String file) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		Map<String, Object> top = (Map<String, Object>) new Json(text).value();
		Map<String, List<Map<String, Object>>> out = new HashMap<String, List<Map<String, Object>>>();
		for (Map.Entry<String, Object> e : top.entrySet()) {
			if (e.getKey().startsWith("_")) {
				continue;
			}
			List<Map<String, Object>> recs = new ArrayList<Map<String, Object>>();
			for (Object o : (List<Object>) e.getValue()) {
				Map<String, Object> rec = (Map<String, Object>) o;
				int n = rec.containsKey("_repeat") ? Integer.parseInt(rec.get("_repeat").toString()) : 0;
				if (n == 0) {
					recs.add(rec);
				}
				for (int i = 1; i <= n; i++) {
					recs.add((Map<String, Object>) number(rec, String.valueOf(i)));
				}
			}
			out.put(e.getKey(), recs);
		}
		return out;
	}

	// 模板记录的第 n 份：每个字符串中的 {n} 换成 n
	private static Object number(Object o, String n) {
		if (o instanceof String) {
			return ((String) o).replace("{n}", n);
		}
		if (o instanceof List) {
			List<Object> l = new ArrayList<Object>();
			for (Object x : (List<?>) o) {
				l.add(number(x, n));
			}
			return l;
		}
		if (o instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				m.put((String) e.getKey(), number(e.getValue(), n));
			}
			return m;
		}
		return o;
	}

	static String toJson(Object o) {
		StringBuilder b = new StringBuilder();
		writeJson(o, b);
		return b.toString();
	}

	private static void writeJson(Object o, StringBuilder b) {
		if (o instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first) {
					b.append(',');
				}
				first = false;
				writeJson(e.getKey().toString(), b);
				b.append(':');
				writeJson(e.getValue(), b);
			}
			b.append('}');
		} else if (o instanceof List) {
			b.append('[');
			for (int i = 0; i < ((List<?>) o).size(); i++) {
				if (i > 0) {
					b.append(',');
				}
				writeJson(((List<?>) o).get(i), b);
			}
			b.append(']');
		} else if (o instanceof String) {
			b.append('"');
			for (char c : ((String) o).toCharArray()) {
				if (c == '"' || c == '\\') {
					b.append('\\').append(c);
				} else if (c < 0x20) {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
			b.append('"');
		} else {
			b.append(o);
		}
	}

	/** A small JSON reader: objects (LinkedHashMap), arrays, strings, numbers, true/false/null. */
	static class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				skip();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				while (true) {
					skip();
					String k = (String) value();
					skip();
					expect(':');
					m.put(k, value());
					skip();
					if (s.charAt(i++) == '}') {
						return m;
					}
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				skip();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				while (true) {
					l.add(value());
					skip();
					if (s.charAt(i++) == ']') {
						return l;
					}
				}
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				i++;
				while ((c = s.charAt(i++)) != '"') {
					if (c == '\\') {
						c = s.charAt(i++);
						if (c == 'u') {
							b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
							i += 4;
						} else {
							b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
						}
					} else {
						b.append(c);
					}
				}
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			if (word.equals("true") || word.equals("false")) {
				return Boolean.valueOf(word);
			}
			if (word.equals("null")) {
				return null;
			}
			return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private void expect(char c) {
			if (s.charAt(i++) != c) {
				throw new IllegalArgumentException("JSON: expected '" + c + "' at " + (i - 1));
			}
		}
	}
}
