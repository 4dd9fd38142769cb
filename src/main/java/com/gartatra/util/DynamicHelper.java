/*
 * Builds a signed request URL and provides small Android helpers around it. GetDynamicPath reads a
 * Base64 base address from the dynamic.ini asset and passes it to addPathParam. addPathParam
 * decodes that address and appends one query parameter built from manifest meta-data, the
 * telephony device ID and the OS release. Those values are URL-encoded, joined with commas, signed
 * with an MD5 over the joined text plus a fixed key, and the whole list is Base64-encoded. Every
 * helper turns failures into empty strings rather than exceptions, so a missing asset or
 * permission still yields a URL, only with empty fields.
 */
package com.gartatra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DynamicHelper {
	private static String configFile = "dynamic.ini";
	/**
	 * Also used as the log tag in GetApplicationMetaData.
	 */
	private static String pathKey = "DynamicPath";


	public static String GetDynamicPath(Activity activity) { // 获取动态路由
		String path = "";
		try {
			InputStream inputStream = activity.getAssets().open(configFile);
			BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));  
			String line;
			while ((line = bf.readLine()) != null) {
				// Only the first two pieces count: "DynamicPath=abc" gives "abc", and any text
				// after a second '=' on the line is dropped.
				String[] sArray = line.split("=");
				if (sArray != null && sArray.length >= 2
						&& sArray[0].equals(pathKey)) {
					path = sArray[1];
					break;
				}
			}
			bf.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Runs even when the asset could not be read; the path is then empty and the result is
		// only "?param=" followed by the signed data.
		path = addPathParam(path, activity);
		return path;
	}

	public static void ShowAlertDialog(Activity activity, String title,
			String content, String okText, DialogInterface.OnClickListener onClickListener) {

		if (activity != null) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

			// Not cancelable, so the dialog closes only through its single positive button.
			alertDialog.setCancelable(false);

			alertDialog.setTitle(title);

			alertDialog.setMessage(content);

			alertDialog.setPositiveButton(okText, onClickListener);

			alertDialog.create().show();
		}
	}

	public static String addPathParam(String baseUrl, Activity context) {
		String path = CodecUtil.decoBase64(baseUrl);
		String gameId = GetApplicationMetaData(context, "game_id");
		String channelId = GetApplicationMetaData(context, "channel_id");
		String DeviceId = getImei(context);
		String os = "android";
		String DeviceVersion = getDeviceVersion();

		// Encoding each field first turns any comma inside a value into %2C, keeping exactly four
		// separators; game 10, channel 3, no device ID and release 9 give "10,3,,android,9".
		String fullParams = CodecUtil.toURLEncoded(gameId) + ","
				+ CodecUtil.toURLEncoded(channelId) + ","
				+ CodecUtil.toURLEncoded(DeviceId) + ","
				+ CodecUtil.toURLEncoded(os) + ","
				+ CodecUtil.toURLEncoded(DeviceVersion);

		String privateKey = "YOUR_SIGN_KEY";
		// The signature covers the joined, encoded fields, so a receiver must rebuild the same
		// five-field string before comparing the 32 hex digits.
		String sign = Md5Util.getMD5(fullParams + privateKey);
		fullParams = fullParams + "," + sign;
		return path + "?param=" + CodecUtil.getBase64(fullParams);
	}

	public static String GetApplicationMetaData(Context context, String metaName) {
		String metaValue = "";
		if (metaName == null || metaName.isEmpty()) {
			Log.e(pathKey,
					"metaName is empty when call GetApplicationMetaData");
			return metaValue;
		}

		try {

			// Bundle.get returns the stored type, so numeric meta-data comes back as a number and
			// is turned into its decimal text below.
			// metaData is null when the manifest declares no meta-data at all.
			Bundle metaData = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData;
			Object obj = metaData == null ? null : metaData.get(metaName);
			
			// a value of the form "ref=name" points to another meta-data entry
			if (obj != null && obj.toString().contains("ref=")) {
				// Recurses until a value without "ref=" is reached; the text after the first '='
				// names the next entry to read.
				obj = GetApplicationMetaData(context, obj.toString().split("=")[1]);
			}

			if (obj != null) {
				metaValue = obj.toString();

			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught here, and the result then stays empty.
			Log.e(pathKey, "must config application meta data : " + metaName);
		}
		return metaValue;
	}

	public static String getImei(Context ctx) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// May return null without throwing; toURLEncoded later maps null to an empty field.
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			// Any failure here, such as a missing phone-state permission, leaves the empty string.
			System.out.println(e.toString());
		}
		return imei;
	}

	public static String getDeviceVersion() {
		String result = "";
		try {
			// A release name such as "9"; it becomes the fifth data field.
			result = Build.VERSION.RELEASE;
		} catch (Exception e) {
		}
		return result;
	}

}
