/*
 * Drives the demo MainActivity under Robolectric by clicking its buttons and answering the dialogs
 * that PlatformService and ExitDialog show. It then checks toasts, dialog text and log lines.
 * setUp resets SDKEntry's session and PlatformService.paid, which are static, before building a
 * fresh activity. The helpers idle the main looper after each click so that posted callbacks have
 * run before the asserts.
 */
package com.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dornebex.platform.PlatformService;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.PayCallback;
import com.ssby.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		SDKEntry.getSdkInstance().logOut(null, null);
		PlatformService.paid = false;
		// setup takes the activity to resumed, so initSdk, sdkOnStart and sdkOnResume are already
		// logged when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private AlertDialog dialog() {
		// getLatestDialog returns the newest dialog of any kind, so it is cast here.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private void signIn(String account) {
		click(R.id.login_btn);
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	private boolean logged(String text) {
		// Searches every tag, so text logged by SDKEntry and text logged by PlatformService both
		// count.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsButtonsAndForwardsLifecycleAndResults() {
		for (int id : new int[] {R.id.login_btn, R.id.uploadInfo_btn, R.id.pay_btn, R.id.logout, R.id.showuser_center}) {
			Button button = activity.findViewById(id);
			assertTrue(button.isShown());
			assertFalse(button.getText().toString().isEmpty());
		}
		assertTrue(logged("initSdk"));
		assertTrue(logged("sdkOnStart"));
		assertTrue(logged("sdkOnResume"));

		Intent request = new Intent(activity, MainActivity.class);
		activity.startActivityForResult(request, 7);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
		// RESULT_OK is -1, so request code 7 is expected to be logged as "handleResult 7 -1".
		assertTrue(logged("handleResult 7 -1"));

		controller.pause().stop().restart().destroy();
		assertTrue(logged("sdkOnPause"));
		assertTrue(logged("sdkOnStop"));
		assertTrue(logged("sdkOnRestart"));
		assertTrue(logged("sdkOnDestroy"));
	}

	@Test
	public void loginGivesUidAndEmptyAccountIsRefused() {
		signIn("alice");
		String first = ShadowToast.getTextOfLatestToast();
		// The uid is the trimmed name's hashCode masked with 0x7fffffff, so it is all digits, and
		// the test expects it to differ between alice and bob.
		assertTrue(first, first.matches("LoginSuccessed:uid=\\d+"));
		signIn("bob");
		assertFalse(first.equals(ShadowToast.getTextOfLatestToast()));

		// A blank name trims to empty, so PlatformService refuses it with "empty account name".
		signIn("  ");
		assertEquals("LoginFailed:msg=empty account name", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payReachesBillingWhichAnswersUnpaidUnlessPaid() {
		signIn("alice");
		ShadowLog.clear();
		// Unpaid billing returns 0, so the pay fails with code 1; the test expects no new toast,
		// leaving the login toast as the latest.
		click(R.id.pay_btn);
		assertTrue(logged("unpaid"));
		// The demo's own product id is expected to appear in the logged order map.
		assertTrue(logged("productId=gtest_pay_01"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("LoginSuccessed"));

		PlatformService.paid = true;
		// The order counter is static and never reset, so only digits are matched, not a fixed
		// number.
		click(R.id.pay_btn);
		assertTrue(ShadowToast.getTextOfLatestToast().matches("code=\\d+,msg=gtest_pay_01"));
	}

	@Test
	public void payBeforeSignInIsRefused() {
		final List<String> failures = new ArrayList<String>();
		// Called on SDKEntry directly, with no sign-in; setUp's logout guarantees there is no
		// session.
		SDKEntry.getSdkInstance().pay(new HashMap<String, Object>(), new PayCallback() {
			public void onPaySuccess(int order, String productId) {
				failures.add("paid");
			}

			public void onPayFailed(int code, String msg) {
				failures.add(msg);
			}

			public void onPayError(String error) {
			}
		}, activity);
		assertEquals("[not signed in]", failures.toString());
		// PlatformService logs "billing order" on every pay call, so its absence shows billing was
		// never reached.
		assertFalse(logged("billing order"));
	}

	@Test
	public void userCentreShowsAccountOrNoOne() {
		click(R.id.showuser_center);
		assertEquals("No one is signed in.", message(dialog()));

		signIn("alice");
		click(R.id.showuser_center);
		assertTrue(message(dialog()).startsWith("Account: alice"));
	}

	@Test
	public void logoutEndsSession() {
		signIn("alice");
		click(R.id.logout);
		// This logout had a session, so onLogoutSuccess fires and MainActivity shows its success
		// toast.
		assertEquals("切换账号成功", ShadowToast.getTextOfLatestToast());
		click(R.id.showuser_center);
		assertEquals("No one is signed in.", message(dialog()));

		ShadowToast.reset();
		// A second logout finds no session, so onLogoutFailed fires, and the test expects no toast
		// for it.
		click(R.id.logout);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyShowsExitDialogWhoseCancelKeepsTheApp() {
		// The test expects back to open the exit dialog rather than finish the activity.
		activity.onBackPressed();
		AlertDialog dialog = dialog();
		assertTrue(dialog.isShowing());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitDialogConfirmReportsExit() {
		final boolean[] exit = new boolean[1];
		// exitGame is called directly so the callback can be seen; the dialog's positive button
		// must report true.
		SDKEntry.getSdkInstance().exitGame(activity, new com.dornebex.sdk.callback.ExitCallback() {
			public void onExit(boolean isExit) {
				exit[0] = isExit;
			}
		});
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(exit[0]);
	}
}
