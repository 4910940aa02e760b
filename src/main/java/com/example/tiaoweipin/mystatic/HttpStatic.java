/*
 * Holds the server address that pictures, links and data requests are resolved against. It is a
 * mutable static, so setting it once before any request redirects every later one.
 */
package com.example.tiaoweipin.mystatic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpStatic {
	/**
	 * 服务器地址: the shop's server, where pictures and banner links live too. It points at this
	 * machine (the stub server) by default.
	 */
	public static String picurl = "http://127.0.0.1:8080/";

	/**
	 * The address of the home page's (首页) data for the given page.
	 */
	public static String sendIndex(String page) throws UnsupportedEncodingException {
		return picurl + "index?page=" + URLEncoder.encode(page, "UTF-8");
	}
}
