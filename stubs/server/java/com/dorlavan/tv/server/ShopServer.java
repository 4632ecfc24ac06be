// The shop server stand-in: a small working replacement for the shop's HTTP server, not part of
// the app. Started in-process by tests and by the start command, or alone with main().
package com.dorlavan.tv.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Serves every URL of ShopUrlFactory on a free port of 127.0.0.1 from shop-data.json: categories,
 * goods by category with paging, login, SMS code, register, QR login (create, scan, poll) and
 * orders; plus generated PNG images, QR images and a few bytes of video. JSON answers are
 * {"code":..., "desc":..., "data":[...]} with code "SUC_001" on success.
 */
public class ShopServer {

	static final String SUCCESS = "SUC_001";

	private static HttpServer server;
	private static String baseUrl;
	private static JsonArray categories;
	private static JsonObject goods;
	private static JsonArray users;
	private static int nextUserId;
	private static int nextId;
	private static final Random random = new Random();
	// smsId -> {phone, code}; phone -> last code sent
	private static final Map<String, String[]> smsIds = new HashMap<String, String[]>();
	private static final Map<String, String> smsCodes = new HashMap<String, String>();
	// sceneId -> the user who confirmed it (null until the scan)
	private static final Map<String, JsonObject> scenes = new HashMap<String, JsonObject>();
	private static String lastQrcodeUrl;
	private static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();

	/**
	 * Starts the server once, points "shop.base.url" at it and returns its base url. Each
	 * Robolectric sandbox loads its own copy of this class, so a running one points the
	 * property back at itself.
	 */
	public static synchronized String start() {
		if (server != null) {
			System.setProperty("shop.base.url", baseUrl);
			return baseUrl;
		}
		System.setProperty("java.awt.headless", "true");
		try {
			loadData();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
			server.createContext("/", new Handler());
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "shop-server");
					t.setDaemon(true);
					return t;
				}
			}));
			server.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("shop.base.url", baseUrl);
		log("started at " + baseUrl);
		return baseUrl;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			System.clearProperty("shop.base.url");
		}
	}

	/** The last SMS code sent to the phone, or null. */
	public static synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The url of the last QR login scene; a GET of it plus "&account=...&password=..." confirms the scan. */
	public static synchronized String lastQrcodeUrl() {
		return lastQrcodeUrl;
	}

	/** The orders placed so far, each with "gid", "gName" and "phone". */
	public static synchronized List<Map<String, String>> orders() {
		return new ArrayList<Map<String, String>>(orders);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start());
		Thread.currentThread().join();
	}

	static void log(String text) {
		System.out.println("ShopServer: " + text);
	}

	private static void loadData() throws Exception {
		Reader reader = new InputStreamReader(ShopServer.class.getResourceAsStream("/shop-data.json"), "UTF-8");
		JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
		reader.close();
		categories = root.getAsJsonArray("categories");
		goods = root.getAsJsonObject("goods");
		users = root.getAsJsonArray("users");
		nextUserId = 2000;
		smsIds.clear();
		smsCodes.clear();
		scenes.clear();
		orders.clear();
		lastQrcodeUrl = null;
	}

	static JsonObject answer(String code, String desc, JsonArray data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("desc", desc);
		o.add("data", data);
		return o;
	}

	static JsonObject error(String code, String desc) {
		return answer(code, desc, new JsonArray());
	}

	static JsonArray one(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	/** The user as answered: every field but the password. */
	static JsonObject publicUser(JsonObject user) {
		JsonObject u = user.deepCopy();
		u.remove("password");
		return u;
	}

	static JsonObject findUser(String account) {
		for (JsonElement e : users) {
			if (e.getAsJsonObject().get("loginName").getAsString().equals(account)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject checkLogin(String account, String password) {
		JsonObject user = findUser(account);
		if (user != null && user.get("password").getAsString().equals(password)) {
			return user;
		}
		return null;
	}

	static JsonObject findGoods(String gid) {
		for (Map.Entry<String, JsonElement> list : goods.entrySet()) {
			for (JsonElement e : list.getValue().getAsJsonArray()) {
				if (e.getAsJsonObject().get("gid").getAsString().equals(gid)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	static synchronized JsonObject api(String path, Map<String, String> q) {
		if (path.equals("/goods/classes")) {
			return answer(SUCCESS, "成功", categories);
		}
		if (path.equals("/goods/list")) {
			JsonArray all = goods.has(q.get("dictcode")) ? goods.getAsJsonArray(q.get("dictcode")) : new JsonArray();
			int page = Integer.parseInt(q.get("page"));
			int rows = Integer.parseInt(q.get("rows"));
			JsonArray data = new JsonArray();
			for (int i = (page - 1) * rows; i >= 0 && i < all.size() && i < (long) page * rows; i++) {
				data.add(all.get(i));
			}
			return answer(SUCCESS, data.size() > 0 ? "成功" : "暂无商品", data);
		}
		if (path.equals("/user/login")) {
			JsonObject user = checkLogin(q.get("account"), q.get("password"));
			if (user == null) {
				return error("ERR_001", "账号或密码错误");
			}
			return answer(SUCCESS, "登录成功", one(publicUser(user)));
		}
		if (path.equals("/user/sms")) {
			String phone = q.get("phone");
			String smsId = "sms" + (++nextId);
			String code = String.format("%06d", random.nextInt(1000000));
			smsIds.put(smsId, new String[] { phone, code });
			smsCodes.put(phone, code);
			log("SMS code for " + phone + ": " + code + " (smsId " + smsId + ")");
			JsonObject d = new JsonObject();
			d.addProperty("smsId", smsId);
			return answer(SUCCESS, "验证码发送成功", one(d));
		}
		if (path.equals("/user/regist")) {
			String phone = q.get("phone");
			String[] sms = smsIds.get(q.get("smsId"));
			if (sms == null || !sms[0].equals(phone) || !sms[1].equals(q.get("code"))) {
				return error("ERR_002", "短信验证码错误");
			}
			if (!q.get("password").equals(q.get("rePassword"))) {
				return error("ERR_003", "两次输入的密码不一致");
			}
			if (findUser(phone) != null) {
				return error("ERR_004", "该手机号已注册");
			}
			smsIds.remove(q.get("smsId"));
			int id = ++nextUserId;
			JsonObject user = new JsonObject();
			user.addProperty("meId", String.valueOf(id));
			user.addProperty("meName", phone);
			user.addProperty("userId", "U" + id);
			user.addProperty("userName", "");
			user.addProperty("loginName", phone);
			user.addProperty("password", q.get("password"));
			users.add(user);
			log("registered " + phone);
			return answer(SUCCESS, "注册成功", one(publicUser(user)));
		}
		if (path.equals("/qrcode/create")) {
			String sceneId = "scene" + (++nextId);
			scenes.put(sceneId, null);
			lastQrcodeUrl = baseUrl + "qrcode/scan?sceneId=" + sceneId;
			JsonObject d = new JsonObject();
			d.addProperty("sceneId", sceneId);
			d.addProperty("url", lastQrcodeUrl);
			return answer(SUCCESS, "成功", one(d));
		}
		if (path.equals("/qrcode/scan")) {
			if (!scenes.containsKey(q.get("sceneId"))) {
				return error("ERR_005", "二维码已失效");
			}
			JsonObject user = checkLogin(q.get("account"), q.get("password"));
			if (user == null) {
				return error("ERR_001", "账号或密码错误");
			}
			scenes.put(q.get("sceneId"), user);
			log("scene " + q.get("sceneId") + " confirmed by " + q.get("account"));
			return answer(SUCCESS, "扫码登录成功", one(publicUser(user)));
		}
		if (path.equals("/qrcode/query")) {
			if (!scenes.containsKey(q.get("sceneId"))) {
				return error("ERR_005", "二维码已失效");
			}
			JsonObject user = scenes.get(q.get("sceneId"));
			if (user == null) {
				return error("ERR_006", "等待扫码确认");
			}
			return answer(SUCCESS, "登录成功", one(publicUser(user)));
		}
		if (path.equals("/order/add")) {
			JsonObject g = findGoods(q.get("gid"));
			if (g == null) {
				return error("ERR_007", "商品不存在");
			}
			Map<String, String> order = new HashMap<String, String>();
			order.put("gid", q.get("gid"));
			order.put("gName", g.get("gName").getAsString());
			order.put("phone", q.get("phone"));
			orders.add(order);
			log("order " + order);
			JsonObject r = new JsonObject();
			r.addProperty("code", SUCCESS);
			r.addProperty("desc", "下单成功");
			r.addProperty("data", "订购成功，客服将致电 " + q.get("phone") + " 确认订单");
			return answer(SUCCESS, "下单成功", one(r));
		}
		return null;
	}

	static Map<String, String> query(HttpExchange ex) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	/** A solid PNG whose colour follows the name, so different images look different. */
	static byte[] png(String name, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(Math.floorMod(name.hashCode() * 37, 360) / 360f, 0.6f, 0.9f);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		return encode(image);
	}

	static byte[] qrPng(String text, int size) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		return encode(image);
	}

	static byte[] encode(BufferedImage image) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// An mp4 "ftyp" box only: nothing decodes it under Robolectric.
	static final byte[] VIDEO = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i',
			's', 'o', 'm' };

	static class Handler implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) {
			try {
				String path = ex.getRequestURI().getPath();
				log(ex.getRequestMethod() + " " + ex.getRequestURI());
				String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[a-z0-9]+$", "");
				if (path.startsWith("/img/")) {
					send(ex, 200, "image/png", png(name, 400, 300));
				} else if (path.startsWith("/qr/")) {
					send(ex, 200, "image/png", qrPng(baseUrl + "order/add?gid=" + name + "&phone=", 300));
				} else if (path.startsWith("/video/")) {
					send(ex, 200, "video/mp4", VIDEO);
				} else {
					JsonObject o = api(path, query(ex));
					if (o == null) {
						send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
					} else {
						String json = new GsonBuilder().disableHtmlEscaping().create().toJson(o).replace("{base}", baseUrl);
						send(ex, 200, "application/json; charset=utf-8", json.getBytes("UTF-8"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
				} catch (Exception ignored) {
				}
			} finally {
				ex.close();
			}
		}

		static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}
}
