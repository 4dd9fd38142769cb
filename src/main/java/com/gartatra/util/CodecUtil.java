/*
 * Wraps the Android Base64 codec and URL encoding behind string-in, string-out helpers. Each
 * returns an empty string for null or empty input and whenever the codec throws, so callers never
 * receive null.
 */
package com.gartatra.util;

import android.util.Base64;

import java.net.URLEncoder;

public class CodecUtil {
	/**
	 * @description 将string类型的数据进行Base64编码
	 * @param src
	 *            String类型的数据
	 * @return base64编码数据
	 */
	public static String getBase64(String src) {
		String result = "";
		if (src == null || src.equals("")) {
			return result;
		}
		try {
			// NO_WRAP keeps the output on one line so it fits in a single query value; "abc"
			// encodes to "YWJj".
			result = new String(Base64.encode(src.getBytes(), Base64.NO_WRAP));
		} catch (Exception e) {
			System.out.println("toURLDecoded error:" + src + "," + e);
		}
		return result;
	}

	/**
	 * @description 将string类型的数据进行Base64解码
	 * @param src
	 *            base64编码数据
	 * @return String类型的数据
	 */
	public static String decoBase64(String src) {
		String result = "";
		if (src == null || src.equals("")) {
			return result;
		}
		try {
			// Invalid Base64 makes decode throw, and the catch leaves the empty result; decoded
			// bytes are read back with the default charset.
			result = new String(Base64.decode(src.getBytes(), Base64.NO_WRAP));
		} catch (Exception e) {
			System.out.println("toURLDecoded error:" + src + "," + e);
		}
		return result;
	}

	
	
	/**
	 * @description URLEncoded
	 */
	public static String toURLEncoded(String value) {
		String result = "";
		if (value == null || value.equals("")) {
			return result;
		}
		try {
			// URLEncoder escapes with UTF-8 and turns spaces into '+', so "a b,c" becomes
			// "a+b%2Cc".
			result = URLEncoder.encode(
					new String((value).getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			System.out.println("toURLEncoded error:" + value + "," + e);
		}
		return result;
	}

}
