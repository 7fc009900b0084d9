/*
 * Stand-in for the app's own back end, which can't be had: a small HTTP server on this machine
 * that does the real work the app asks of it, with its state in memory, seeded from the data files
 * in stubs/data (accounts, articles, replies, favourites, weather, pictures). SMS codes are printed
 * instead of being sent. A refused request answers status "0" with an errormessage.
 *
 *   mvn -q test-compile && java -cp target/test-classes com.alteria.stub.StubServer
 */
package com.alteria.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
	public static final int API_PORT = 9998;
	public static final int PICTURE_PORT = 81;
	private static final String API = "/_fight_cancer_interface/";
	private static StubServer running;

	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	private final SecureRandom random = new SecureRandom();
	private Map<String, Map<String, String>> accounts; // by mobile
	private List<Map<String, String>> articles;
	private List<Map<String, String>> replies;
	private Map<String, List<String>> favourites; // mobile -> article ids
	private Map<String, Map<String, String>> weather; // by city
	private Map<String, byte[]> pictures; // path under /pic/ -> bytes
	private Map<String, String> codes; // mobile -> last code sent
	private List<String> validated; // mobiles whose code was checked
	private List<Map<String, String>> feedback;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in server on " + host() + ":" + API_PORT + " and :" + PICTURE_PORT);
	}

	/** Starts the server once, or gives back the running one; either way with fresh data. */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			StubServer server = new StubServer();
			server.listen(API_PORT);
			server.listen(PICTURE_PORT);
			running = server;
		}
		running.load();
		return running;
	}

	/** Stops listening, so that the app finds nothing at the server's address. */
	public static synchronized void stop() {
		if (running != null) {
			for (HttpServer server : running.servers) {
				server.stop(0);
			}
			running = null;
		}
	}

	private static String host() {
		return System.getProperty("alteria.host", "127.0.0.1");
	}

	private void listen(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(host(), port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		servers.add(server);
	}

	/** The code last sent to this mobile, as a person reads it from the console. */
	public synchronized String codeFor(String mobile) {
		return codes.get(mobile);
	}

	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<Map<String, String>>(feedback);
	}

	// ---- data ----

	private synchronized void load() throws IOException {
		accounts = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> account : read("accounts.txt", "mobile", "password", "nickname", "area", "remark", "head")) {
			account.put("userkey", UUID.randomUUID().toString().replace("-", ""));
			accounts.put(account.get("mobile"), account);
		}
		articles = read("articles.txt", "articleid", "typeid", "createtime", "pictures", "title", "content", "readNUM");
		replies = read("replies.txt", "articleid", "mobile", "time", "comment");
		favourites = new HashMap<String, List<String>>();
		for (Map<String, String> favourite : read("favourites.txt", "mobile", "articleid")) {
			favouritesOf(favourite.get("mobile")).add(favourite.get("articleid"));
		}
		weather = new HashMap<String, Map<String, String>>();
		for (Map<String, String> city : read("weather.txt", "city", "temperature", "weather", "aqi")) {
			weather.put(city.get("city"), city);
		}
		pictures = new HashMap<String, byte[]>();
		for (Map<String, String> article : articles) {
			for (String name : article.get("pictures").split(",")) {
				if (pictures.containsKey("articleimg/img/" + name)) {
					continue;
				}
				byte[] bytes = resource("pic/" + name);
				pictures.put("articleimg/img/" + name, bytes);
				pictures.put("articleimg/preview/" + name, bytes);
			}
		}
		for (Map<String, String> account : accounts.values()) {
			pictures.put("headimg/img/" + account.get("head"), resource("pic/" + account.get("head")));
		}
		codes = new HashMap<String, String>();
		validated = new ArrayList<String>();
		feedback = new ArrayList<Map<String, String>>();
	}

	private List<String> favouritesOf(String mobile) {
		List<String> list = favourites.get(mobile);
		if (list == null) {
			list = new ArrayList<String>();
			favourites.put(mobile, list);
		}
		return list;
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name);
		if (in == null) {
			throw new IOException("missing stand-in data file " + name);
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	/** One record a line, fields separated by tabs; blank lines and lines starting with # are skipped. */
	private static List<Map<String, String>> read(String file, String... fields) throws IOException {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new java.io.ByteArrayInputStream(resource(file)), StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] values = line.split("\t");
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (int i = 0; i < fields.length; i++) {
				record.put(fields[i], values[i]);
			}
			records.add(record);
		}
		return records;
	}

	// ---- requests ----

	private synchronized void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/pic/")) {
			byte[] picture = pictures.get(path.substring("/pic/".length()));
			if (picture == null) {
				send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "image/png", picture);
			}
			return;
		}
		Map<String, String> q = new HashMap<String, String>();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		parseQuery(exchange.getRequestURI().getRawQuery(), q);
		if ("POST".equals(exchange.getRequestMethod())) {
			parseMultipart(exchange, q, files);
		}
		String endpoint = path.startsWith(API) ? path.substring(API.length()) : path;
		Object answer = route(endpoint, q, files, exchange.getRequestHeaders().getFirst("Host"));
		if (answer == null) {
			send(exchange, 404, "text/plain", ("no such endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "application/json;charset=UTF-8", json(answer).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object route(String endpoint, Map<String, String> q, Map<String, byte[]> files, String hostHeader) {
		String pictureBase = "http://" + hostHeader.replaceAll(":\\d+$", "") + ":" + PICTURE_PORT + "/pic/";
		Map<String, String> user = byKey(q.get("userkey"));
		if (endpoint.equals("user/login.json")) {
			Map<String, String> account = accounts.get(q.get("username"));
			if (account == null || !account.get("password").equals(q.get("password"))) {
				return refuse("用户名或密码错误");
			}
			if (!(q.get("username") + q.get("password")).equals(q.get("sign"))) {
				return refuse("签名错误");
			}
			return ok("username", account.get("nickname"), "sign", q.get("sign"),
					"userkey", account.get("userkey"), "type", "4");
		} else if (endpoint.equals("user/sendcode.json")) {
			String mobile = q.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return refuse("手机号格式不正确");
			}
			boolean registered = accounts.containsKey(mobile);
			if ("1".equals(q.get("useway")) && registered) {
				return refuse("该手机号已注册");
			}
			if ("2".equals(q.get("useway")) && !registered) {
				return refuse("该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": verification code " + code);
			return ok();
		} else if (endpoint.equals("user/validatecode.json")) {
			String code = codes.get(q.get("mobile"));
			if (code == null || !code.equals(q.get("validatecode"))) {
				return refuse("验证码错误");
			}
			validated.add(q.get("mobile"));
			return ok();
		} else if (endpoint.equals("user/regist.json")) {
			String mobile = q.get("mobile");
			if (accounts.containsKey(mobile)) {
				return refuse("该手机号已注册");
			}
			if (!validated.contains(mobile)) {
				return refuse("请先验证手机号");
			}
			Map<String, String> account = new LinkedHashMap<String, String>();
			account.put("mobile", mobile);
			account.put("password", q.get("password"));
			account.put("nickname", q.get("nickname"));
			account.put("area", q.get("city"));
			account.put("remark", "");
			account.put("head", "head1.png");
			account.put("userkey", UUID.randomUUID().toString().replace("-", ""));
			accounts.put(mobile, account);
			return ok("sign", mobile + q.get("password"), "userkey", account.get("userkey"),
					"nickname", account.get("nickname"));
		} else if (endpoint.equals("user/forgetpwd.json")) {
			Map<String, String> account = accounts.get(q.get("mobile"));
			if (account == null) {
				return refuse("该手机号未注册");
			}
			if (q.get("valcode") == null || !q.get("valcode").equals(codes.get(q.get("mobile")))) {
				return refuse("验证码错误");
			}
			account.put("password", q.get("password"));
			codes.remove(q.get("mobile"));
			return ok();
		} else if (endpoint.equals("user/userDetail.json")) {
			if (user == null) {
				return refuse("请先登录");
			}
			Map<String, Object> detail = new LinkedHashMap<String, Object>();
			detail.put("username", user.get("nickname"));
			detail.put("imageurl", pictureBase + "headimg/img/" + user.get("head"));
			detail.put("area", user.get("area"));
			detail.put("remark", user.get("remark"));
			return ok("user", detail);
		} else if (endpoint.equals("user/updateRemark.json")) {
			if (user == null) {
				return refuse("请先登录");
			}
			user.put("remark", q.get("remark") == null ? "" : q.get("remark"));
			return ok();
		} else if (endpoint.equals("personal/uploadimageurl.json")) {
			byte[] photo = files.get("photo_path");
			if (user == null) {
				return refuse("请先登录");
			}
			if (photo == null || photo.length == 0) {
				return refuse("没有收到头像图片");
			}
			String head = user.get("userkey") + "-" + System.nanoTime() + ".png";
			pictures.put("headimg/img/" + head, photo);
			user.put("head", head);
			return ok("userkey", user.get("userkey"));
		} else if (endpoint.equals("article/list.json")) {
			List<Map<String, String>> ofType = new ArrayList<Map<String, String>>();
			for (Map<String, String> article : articles) {
				if (article.get("typeid").equals(q.get("type"))) {
					ofType.add(article);
				}
			}
			return ok("list", page(ofType, q, pictureBase));
		} else if (endpoint.equals("article/collection/list.json")) {
			if (user == null) {
				return refuse("请先登录");
			}
			List<Map<String, String>> collected = new ArrayList<Map<String, String>>();
			for (String id : favouritesOf(user.get("mobile"))) {
				collected.add(article(id));
			}
			return ok("list", page(collected, q, pictureBase));
		} else if (endpoint.equals("article/details.json")) {
			Map<String, String> article = article(q.get("articleid"));
			if (article == null) {
				return refuse("文章不存在");
			}
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> reply : replies) {
				if (reply.get("articleid").equals(article.get("articleid"))) {
					Map<String, String> author = accounts.get(reply.get("mobile"));
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("commentid", String.valueOf(replies.indexOf(reply) + 1));
					row.put("comment", reply.get("comment"));
					row.put("username", author.get("nickname"));
					row.put("imageurl", pictureBase + "headimg/img/" + author.get("head"));
					row.put("time", reply.get("time"));
					list.add(row);
				}
			}
			return ok("article", articleJson(article, pictureBase), "list", list);
		} else if (endpoint.equals("article/addFeedback.json")) {
			if (isEmpty(q.get("content")) || isEmpty(q.get("email"))) {
				return refuse("意见与邮箱不能为空");
			}
			Map<String, String> entry = new LinkedHashMap<String, String>();
			entry.put("userkey", q.get("userkey"));
			entry.put("content", q.get("content"));
			entry.put("email", q.get("email"));
			feedback.add(entry);
			return ok();
		} else if (endpoint.equals("weather/getWeather.json")) {
			Map<String, String> city = weather.get(q.get("city"));
			if (city == null) {
				return refuse("暂无该城市的天气");
			}
			return ok("city", city.get("city"), "temperature", city.get("temperature"),
					"weather", city.get("weather"), "aqi", Integer.valueOf(city.get("aqi")));
		}
		return null;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty() || value.equals("null");
	}

	private Map<String, String> byKey(String userkey) {
		for (Map<String, String> account : accounts.values()) {
			if (account.get("userkey").equals(userkey)) {
				return account;
			}
		}
		return null;
	}

	private Map<String, String> article(String id) {
		for (Map<String, String> article : articles) {
			if (article.get("articleid").equals(id)) {
				return article;
			}
		}
		return null;
	}

	/** Page pageno (from 1) of pagesize articles; past the end, an empty list. */
	private List<Object> page(List<Map<String, String>> all, Map<String, String> q, String pictureBase) {
		int size = Integer.parseInt(q.containsKey("pagesize") ? q.get("pagesize") : "10");
		int pageno = Integer.parseInt(q.containsKey("pageno") ? q.get("pageno") : "1");
		List<Object> page = new ArrayList<Object>();
		for (int i = (pageno - 1) * size; i < Math.min(all.size(), pageno * size); i++) {
			page.add(articleJson(all.get(i), pictureBase));
		}
		return page;
	}

	private Map<String, Object> articleJson(Map<String, String> article, String pictureBase) {
		int comments = 0;
		for (Map<String, String> reply : replies) {
			if (reply.get("articleid").equals(article.get("articleid"))) {
				comments++;
			}
		}
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		for (String field : new String[] { "articleid", "typeid", "title", "content", "createtime", "readNUM" }) {
			json.put(field, article.get(field));
		}
		List<Object> piclist = new ArrayList<Object>();
		for (String name : article.get("pictures").split(",")) {
			piclist.add(name);
		}
		json.put("piclist", piclist);
		json.put("imageurl", pictureBase + "articleimg/preview/" + piclist.get(0));
		json.put("commentNUM", String.valueOf(comments));
		json.put("contributioinvalue", "0");
		json.put("username", "编辑部");
		json.put("userkey", "");
		json.put("orgtype", "0");
		json.put("onclose", "0");
		json.put("illness", "");
		json.put("collection", "0");
		json.put("articletype", article.get("typeid"));
		json.put("innerType", "0");
		return json;
	}

	private static Map<String, Object> ok(Object... pairs) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", "1");
		for (int i = 0; i < pairs.length; i += 2) {
			answer.put((String) pairs[i], pairs[i + 1]);
		}
		return answer;
	}

	private static Map<String, Object> refuse(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", "0");
		answer.put("errormessage", message);
		return answer;
	}

	// ---- wire formats ----

	private static void parseQuery(String raw, Map<String, String> into) throws IOException {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String value) throws IOException {
		return URLDecoder.decode(value, "UTF-8");
	}

	/** Splits a multipart/form-data body: text parts into fields, parts with a filename into files. */
	private static void parseMultipart(HttpExchange exchange, Map<String, String> fields,
			Map<String, byte[]> files) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = readAll(exchange.getRequestBody());
		if (type == null || !type.contains("boundary=")) {
			return;
		}
		byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
				.getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headersStart = start + boundary.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int next = indexOf(body, boundary, headersStart);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				files.put(name, content);
			} else {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String json(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			out.append('{');
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':')
						.append(json(entry.getValue()));
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			out.append(']');
		} else if (value instanceof Number) {
			out.append(value);
		} else {
			out.append('"');
			for (char c : String.valueOf(value).toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		}
		return out.toString();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
