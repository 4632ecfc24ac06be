package com.m.rabbit.constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the shop server's URLs. The base URL is read on every call from the system property
 * "shop.base.url" (default http://127.0.0.1:8080/), so the shop server stand-in can be pointed at.
 * Every URL ends with "channel=", because DataProvider.getData appends the channel text raw.
 */
public class ShopUrlFactory {

	private static String base() {
		// Read on each call, so a changed property moves later requests; the base must end with
		// "/".
		return System.getProperty("shop.base.url", "http://127.0.0.1:8080/");
	}

	private static String enc(String value) {
		try {
			// Null is sent as an empty parameter, e.g. gName null gives "&gName=&".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached.
			return value;
		}
	}

	public static String getClasses() {
		return base() + "goods/classes?channel=";
	}

	public static String getGoodsByType(int page, int rows, String dictcode, int status, String gName, String sort, String order) {
		// page, rows and status are ints and need no encoding.
		return base() + "goods/list?page=" + page + "&rows=" + rows + "&dictcode=" + enc(dictcode) + "&status=" + status
				+ "&gName=" + enc(gName) + "&sort=" + enc(sort) + "&order=" + enc(order) + "&channel=";
	}

	public static String getLoginUrl(String account, String password) {
		return base() + "user/login?account=" + enc(account) + "&password=" + enc(password) + "&channel=";
	}

	public static String getSmsUrl(String phone) {
		return base() + "user/sms?phone=" + enc(phone) + "&channel=";
	}

	public static String getRegistUrl(String phone, String password, String rePassword, String smsId, String code) {
		// rePassword is sent as given and is never compared with password here.
		return base() + "user/regist?phone=" + enc(phone) + "&password=" + enc(password) + "&rePassword=" + enc(rePassword)
				+ "&smsId=" + enc(smsId) + "&code=" + enc(code) + "&channel=";
	}

	public static String getQrcode() {
		return base() + "qrcode/create?channel=";
	}

	public static String queryQrcodeLogin(String sceneId) {
		return base() + "qrcode/query?sceneId=" + enc(sceneId) + "&channel=";
	}

	public static String addOrder(String gid, String phone) {
		return base() + "order/add?gid=" + enc(gid) + "&phone=" + enc(phone) + "&channel=";
	}
}
