/*
 * Stand-in for the game platform's account and billing service, which can't be had here; it is
 * not that service. Sign-in is a plain dialog that asks for an account name, billing answers
 * unpaid, and the user centre is a plain dialog showing the account and the last role reported.
 */
package com.dornebex.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.util.Map;
import java.util.UUID;

public class PlatformService {

	public interface SignInListener {
		void onSignedIn(String account, String uid, String token);

		void onRefused(String reason);
	}

	/**
	 * Billing answers unpaid; only test code sets this to true.
	 */
	public static boolean paid = false;

	private static final String TAG = "PlatformService";
	private static int orders = 0;
	private static String lastRole = null;

	public static void signIn(Activity activity, final SignInListener listener) {
		final EditText input = new EditText(activity);
		input.setHint("Account name");
		new AlertDialog.Builder(activity)
				.setTitle("Sign in")
				.setView(input)
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String account = input.getText().toString().trim();
						if (account.isEmpty()) {
							listener.onRefused("empty account name");
							return;
						}
						String uid = String.valueOf(account.hashCode() & 0x7fffffff);
						String token = UUID.nameUUIDFromBytes(
								(account + ":" + System.currentTimeMillis()).getBytes()).toString();
						listener.onSignedIn(account, uid, token);
					}
				})
				.show();
	}

	/**
	 * Returns the order number when paid, 0 when unpaid.
	 */
	public static int pay(Map<String, Object> order) {
		Log.d(TAG, "billing order " + order + (paid ? ": paid" : ": unpaid"));
		return paid ? ++orders : 0;
	}

	public static void reportRole(int type, String roleName, String roleLevel, String serverName) {
		Log.d(TAG, "role report " + type);
		lastRole = roleName + ", level " + roleLevel + ", server " + serverName;
	}

	public static void showUserCenter(Activity activity, String account) {
		String text = account == null ? "No one is signed in."
				: "Account: " + account + "\nRole: " + (lastRole == null ? "none reported" : lastRole);
		new AlertDialog.Builder(activity).setTitle("User centre").setMessage(text)
				.setPositiveButton("OK", null).show();
	}
}
