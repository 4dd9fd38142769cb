/*
 * Runs GameActivity under Robolectric against a local HTTP server bound to the host and port of
 * the page URL in dynamic.ini. It checks the result of the activity's URL check: a signed param
 * when the page answers 200, and the setting or not-found alert otherwise. Other tests call the
 * page's dynamicSDK JavaScript interface directly and read back the javascript: URLs it loads, the
 * SDKEntry and PlatformService logs, and the user-centre dialog. setUp clears SDKEntry's session
 * and PlatformService.paid before each test, because both are static.
 */
package com.gartatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.dornebex.login.LoginResult;
import com.dornebex.platform.PlatformService;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.LoginCallback;
import com.gartatra.jsbridge.JsBridge;
import com.gartatra.util.DynamicHelper;
import com.sdk.main.Launch;
import com.ssby.mi.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Started by serve and stopped in tearDown; it stays null in tests that never serve, such as
	 * the nothing-listening case.
	 */
	private HttpServer server;
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	/**
	 * The platform WebView behind the X5 wrapper; its Robolectric shadow records loaded URLs and
	 * registered JavaScript interfaces.
	 */
	private android.webkit.WebView view;

	/** The page's base URL, from the dynamic.ini setting. */
	private static String baseUrl() throws Exception {
		// dynamic.ini holds one key=value line, and everything after the first '=' is Base64 of
		// the URL; with no '=', indexOf gives -1 and the whole line is decoded from 0.
		String line = new String(Files.readAllBytes(Paths.get("src/main/assets/dynamic.ini")), StandardCharsets.UTF_8).trim();
		return new String(Base64.getDecoder().decode(line.substring(line.indexOf('=') + 1)), StandardCharsets.UTF_8);
	}

	private void serve(final int status) throws Exception {
		URL url = new URL(baseUrl());
		final byte[] page = Files.readAllBytes(Paths.get("stubs/page/index.html"));
		// Bound to the configured host and port so that the request the activity makes reaches
		// this server.
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", exchange -> {
			// For 200 the body length is sent; -1 tells HttpServer there is no body, so the 404
			// case returns headers only.
			exchange.sendResponseHeaders(status, status == 200 ? page.length : -1);
			if (status == 200) {
				exchange.getResponseBody().write(page);
			}
			exchange.close();
		});
		server.start();
	}

	private String start() throws Exception {
		// setup takes the activity through create, start and resume, so onCreate has already begun
		// the URL check.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView();
		// Polls the main looper until a URL is loaded or an alert shows; null means an alert.
		return Launch.awaitPage(activity);
	}

	@Before
	public void setUp() {
		// Without this reset, one test's sign-in or payment would carry into the next; the null
		// callback means logOut only clears state.
		SDKEntry.getSdkInstance().logOut(null, null);
		PlatformService.paid = false;
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			// Two lower-case hex digits per byte, the form the expected signature is compared in.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Test
	public void startLoadsThePageWithSignedParam() throws Exception {
		// Granting READ_PHONE_STATE and fixing the device id makes the id inside the signed data
		// predictable.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		serve(200);
		String url = start();
		String prefix = baseUrl() + "?param=";
		assertTrue(url, url.startsWith(prefix));
		// The expected decoded param is these comma-separated fields, then a comma and the MD5 of
		// the fields followed by the sign key.
		String data = "10,3,860000000000001,android," + Build.VERSION.RELEASE;
		assertEquals(data + "," + md5(data + "YOUR_SIGN_KEY"),
				new String(Base64.getDecoder().decode(url.substring(prefix.length()))));
	}

	@Test
	public void startWithNothingListeningShowsSettingError() throws Exception {
		// No server is listening, so the check fails; start returns null because an alert appeared
		// instead of a load.
		assertNull(start());
		assertEquals(activity.getString(R.string.setting_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void startWithMissingPageShowsNotFound() throws Exception {
		serve(404);
		// A 404 gives a different alert text from a failed connection.
		assertNull(start());
		assertEquals(activity.getString(R.string.notfound_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private JsBridge bridge() {
		// Looked up by the name the page uses for the interface, so calls made here act like the
		// page's own calls.
		return (JsBridge) shadowOf(view).getJavascriptInterface("dynamicSDK");
	}

	private String lastScript() {
		// Bridge results reach the page as javascript: URLs loaded into the view, so the last
		// loaded URL is the latest callback.
		return shadowOf(view).getLastLoadedUrl();
	}

	/** The argument of the last javascript: call, with toJsString's \\uXXXX escapes undone. */
	private String lastArgument(String function) {
		String url = lastScript();
		assertTrue(url, url.startsWith("javascript:" + function + "('"));
		Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\'')));
		StringBuffer text = new StringBuffer();
		while (m.find()) {
			// quoteReplacement stops a decoded backslash or dollar sign from being read as a group
			// reference by appendReplacement.
			m.appendReplacement(text, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		return m.appendTail(text).toString();
	}

	private void signIn(String account) {
		// Answers the sign-in dialog that PlatformService shows; the looper is idled so work
		// posted by the click runs before the asserts.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String userCentre() {
		SDKEntry.getSdkInstance().showUserCenter(activity);
		// The message shows the current account and the last reported role, or the no-one text
		// after logout.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void signInAs(String account) throws Exception {
		start();
		bridge().init();
		bridge().login();
		signIn(account);
	}

	@Test
	public void initAndLoginEndInThePageCallbacks() throws Exception {
		start();
		bridge().init();
		// Idled so that any callback script posted by init has run before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(lastScript().startsWith("javascript:initCallback('"));

		bridge().login();
		signIn("carol");
		JSONObject login = new JSONObject(lastArgument("loginCallback"));
		assertFalse(login.getString("token").isEmpty());

		// A direct SDK login as the same account must give the uid the page got, because
		// PlatformService derives the uid from the account name alone.
		final String[] uid = new String[1];
		SDKEntry.getSdkInstance().login(activity, new LoginCallback() {
			public void onLoginSuccess(int type, LoginResult result) {
				uid[0] = result.getUid();
			}

			public void onLoginFailed(int type, String msg) {
			}

			public void onLoginError(String msg) {
			}
		});
		signIn("carol");
		assertEquals(uid[0], login.getString("uid"));
	}

	@Test
	public void uploadInfoReportsRoleAndDropsMalformedJson() throws Exception {
		signInAs("dave");
		// A level-up report in the page's JSON shape; serverId is a number, while the other fields
		// are strings.
		bridge().uploadInfo("{\"type\":\"RoleUpdateLevel\",\"serverId\":2,\"serverName\":\"s2\",\"roleName\":\"mage\","
				+ "\"roleId\":\"7\",\"roleLevel\":\"5\",\"hasGold\":\"0\",\"vipLevel\":\"1\"}");
		// Only the role name, level and server name reach the user centre's role line.
		assertTrue(userCentre(), userCentre().endsWith("Role: mage, level 5, server s2"));

		// Unparseable JSON must still reach the SDK, as type 0, and be dropped, leaving the
		// earlier role in place.
		bridge().uploadInfo("{not json");
		assertTrue(userCentre().endsWith("Role: mage, level 5, server s2"));
		assertTrue(ShadowLog.getLogsForTag("SDKEntry").stream().anyMatch(l -> l.msg.contains("dropped, type 0")));
	}

	@Test
	public void payGoesToBillingAndPaidEndsInPaymentCallback() throws Exception {
		signInAs("erin");
		String payment = "{\"role_id\":\"7\",\"game_no\":\"g1\",\"pay_money\":\"6\",\"product_name\":\"gems\"}";
		bridge().pay(payment);
		// When unpaid, the billing log ends in ": unpaid" and no paymentCallback is loaded, so the
		// last script is still the loginCallback from signInAs.
		assertTrue(ShadowLog.getLogsForTag("PlatformService").stream()
				.anyMatch(l -> l.msg.contains("game_no=g1") && l.msg.endsWith(": unpaid")));
		assertTrue(lastScript().startsWith("javascript:loginCallback("));

		// With paid set, PlatformService returns a positive order number, so the page gets
		// paymentCallback with ret "success".
		PlatformService.paid = true;
		bridge().pay(payment);
		assertEquals("success", new JSONObject(lastArgument("paymentCallback")).getString("ret"));
	}

	@Test
	public void logoutEndsSessionAndExitShowsTheExitDialog() throws Exception {
		signInAs("frank");
		// After logout there is no account, so the user centre shows the no-one message.
		bridge().logout();
		assertEquals("No one is signed in.", userCentre());

		bridge().exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the game?", shadowOf(dialog).getMessage().toString());
		// Cancel must close the dialog and leave the activity running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleIntentsConfigurationAndResultsReachTheSdk() throws Exception {
		start();
		Intent request = new Intent(activity, GameActivity.class);
		// Request code 9 with RESULT_OK, which is -1, is expected to be logged as "handleResult 9
		// -1".
		activity.startActivityForResult(request, 9);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
		// The intent's toString starts with "Intent { act=game.again", which the log check
		// matches.
		controller.newIntent(new Intent("game.again"));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.pause().stop().restart().destroy();
		// Every check reads SDKEntry's log tag, since each forward is expected to end in an
		// SDKEntry hook that logs its own name.
		String log = ShadowLog.getLogsForTag("SDKEntry").toString();
		for (String event : new String[] {"sdkOnStart", "sdkOnResume", "handleResult 9 -1", "sdkOnNewIntent Intent { act=game.again",
				"onConfigurationChanged", "sdkOnPause", "sdkOnStop", "sdkOnRestart", "sdkOnDestroy"}) {
			assertTrue(event, log.contains(event));
		}
	}

	/** An activity whose assets lack dynamic.ini. */
	public static class NoAssetActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			// Returning the system asset manager hides the app's assets, so dynamic.ini cannot be
			// read.
			return Resources.getSystem().getAssets();
		}
	}

	@Test
	public void dynamicHelperRules() throws Exception {
		Activity activity = Robolectric.buildActivity(NoAssetActivity.class).setup().get();
		// Without dynamic.ini the base URL is empty, so the path is just the query part.
		assertTrue(DynamicHelper.GetDynamicPath(activity).startsWith("?param="));

		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("game_ref", "ref=game_id");
		assertEquals("10", DynamicHelper.GetApplicationMetaData(activity, "game_ref"));
		// A missing key and an empty key both give an empty string rather than null.
		assertEquals("", DynamicHelper.GetApplicationMetaData(activity, "absent"));
		assertEquals("", DynamicHelper.GetApplicationMetaData(activity, ""));

		// An application with no meta-data at all gives empty fields, not a crash.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = null;
		assertEquals("", DynamicHelper.GetApplicationMetaData(activity, "game_id"));
	}
}
