/*
 * Holds one shared signed-in session and routes the game's SDK calls to PlatformService or the
 * exit dialog. login fills account and session from PlatformService's sign-in listener. pay,
 * showUserCenter and the logout methods then read or clear that state, so pay is refused until a
 * login has succeeded. Role reports pass on a filtered subset of their fields, and exit goes
 * through ExitDialog with its callback adapted to ExitCallback. initSdk logs and reports success
 * at once, and the lifecycle hooks only log.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.dornebex.login.LoginResult;
import com.dornebex.platform.PlatformService;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.ExitDialog;
import com.dornebex.util.SDKSettings;
import com.third.base.SdkCallback;

import java.util.HashMap;

/**
 * The SDK's entry object. It keeps the signed-in session and hands sign-in, the user centre, role
 * reports and payment to the platform service.
 */
public class SDKEntry {

	private static final String TAG = "SDKEntry";
	/**
	 * Created lazily by getSdkInstance; every caller shares this one object and its session.
	 */
	private static SDKEntry instance = null;

	/**
	 * account and session are set together on sign-in and cleared together on logout; a non-null
	 * session is what pay and logOut treat as signed in.
	 */
	private String account;
	private LoginResult session;
	private LogoutCallback logoutListener;

	public static synchronized SDKEntry getSdkInstance() {
		if (instance == null) {
			instance = new SDKEntry();
		}
		return instance;
	}

	public void initSdk(Activity activity, boolean isLandscape, InitCallback callback, boolean isDebug) {
		Log.d(TAG, "initSdk landscape=" + isLandscape + " debug=" + isDebug + " outSea=" + SDKSettings.isOutSea);
		// Success is reported before initSdk returns, with type 0, whatever the arguments.
		callback.onInitSuccess(0, "init success");
	}

	public void setSDKLogoutListener(Activity activity, LogoutCallback listener) {
		// Read only by the no-argument logOut; the two-argument form uses the callback it is
		// given.
		logoutListener = listener;
	}

	public void login(Activity activity, final LoginCallback callback) {
		PlatformService.signIn(activity, new PlatformService.SignInListener() {
			// This runs when the sign-in dialog is confirmed, which can be long after login has
			// returned, so the session is set here.
			public void onSignedIn(String name, String uid, String token) {
				account = name;
				session = new LoginResult(uid, token);
				callback.onLoginSuccess(0, session);
			}

			public void onRefused(String reason) {
				callback.onLoginFailed(-1, reason);
			}
		});
	}

	/**
	 * Ends the session and tells the listener that setSDKLogoutListener set.
	 */
	public void logOut() {
		logOut(null, logoutListener);
	}

	public void logOut(Activity activity, LogoutCallback callback) {
		// Captured before clearing so the callback can tell a real logout from one with no
		// session; a second logOut in a row gets onLogoutFailed.
		boolean signedIn = session != null;
		account = null;
		session = null;
		// State is cleared even without a callback; tests call logOut(null, null) this way to
		// reset the shared session.
		if (callback == null) {
			return;
		}
		if (signedIn) {
			callback.onLogoutSuccess();
		} else {
			callback.onLogoutFailed();
		}
	}

	public void pay(HashMap<String, Object> params, PayCallback callback, Activity activity) {
		// Without a session there is no uid to attach, so the call fails with -1 and
		// PlatformService is never reached.
		if (session == null) {
			callback.onPayFailed(-1, "not signed in");
			return;
		}
		// Copied so that adding uid and account leaves the caller's map unchanged.
		HashMap<String, Object> order = new HashMap<String, Object>(params);
		order.put("uid", session.getUid());
		order.put("account", account);
		int orderNo = PlatformService.pay(order);
		// A positive result is the order number; PlatformService.pay returns 0 when unpaid, which
		// becomes code 1.
		if (orderNo > 0) {
			callback.onPaySuccess(orderNo, (String) params.get("productId"));
		} else {
			callback.onPayFailed(1, "unpaid");
		}
	}

	public void showUserCenter(Activity activity) {
		PlatformService.showUserCenter(activity, account);
	}

	/**
	 * Types 101 (role created), 102 (game entered) and 103 (level up) are reported; any other type
	 * marks info that could not be read and is dropped.
	 */
	public void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String roleGold, String vipLevel, String roleCreateTime) {
		// Unreadable role JSON arrives as type 0, so it is logged as "dropped, type 0" and the
		// last reported role stays.
		if (type < 101 || type > 103) {
			Log.w(TAG, "uploadUserInfo dropped, type " + type);
			return;
		}
		// Only role name, level and server name are passed on; the other arguments are not used.
		PlatformService.reportRole(type, roleName, roleLevel, serverName);
	}

	public void exitGame(Activity activity, final ExitCallback callback) {
		// Adapts the SdkCallback that ExitDialog expects to the game's ExitCallback, dropping the
		// message.
		ExitDialog.show(activity, new SdkCallback() {
			public void onExitGameCallback(boolean isExit, String msg) {
				callback.onExit(isExit);
			}
		});
	}

	// Lifecycle calls are logged.
	public void sdkOnCreate(Activity activity) { Log.d(TAG, "sdkOnCreate"); }
	public void sdkOnStart(Activity activity) { Log.d(TAG, "sdkOnStart"); }
	public void sdkOnStop(Activity activity) { Log.d(TAG, "sdkOnStop"); }
	public void sdkOnPause(Activity activity) { Log.d(TAG, "sdkOnPause"); }
	public void sdkOnResume(Activity activity) { Log.d(TAG, "sdkOnResume"); }
	public void sdkOnRestart(Activity activity) { Log.d(TAG, "sdkOnRestart"); }
	public void sdkOnDestroy(Activity activity) { Log.d(TAG, "sdkOnDestroy"); }
	public void sdkOnNewIntent(Activity activity, Intent intent) { Log.d(TAG, "sdkOnNewIntent " + intent); }
	public void onConfigurationChanged(Configuration configuration) { Log.d(TAG, "onConfigurationChanged " + configuration); }
	public void handleResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "handleResult " + requestCode + " " + resultCode); }
}
