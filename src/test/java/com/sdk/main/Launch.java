package com.sdk.main;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartatra.GameActivity;
import com.ssby.mi.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start commands: starts the demo or the H5 shell under Robolectric and prints what
 * its screen shows, or the URL that the shell loads.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void demo() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		print(activity.getWindow().getDecorView(), "");
	}

	@Test
	public void shell() throws InterruptedException {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		String url = awaitPage(activity);
		System.out.println(url != null ? "loaded: " + url
				: "alert: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Waits until the shell's URL check ends; returns the URL loaded, or null when an alert shows.
	 */
	public static String awaitPage(GameActivity activity) throws InterruptedException {
		android.webkit.WebView view = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView();
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (shadowOf(view).getLastLoadedUrl() != null) {
				return shadowOf(view).getLastLoadedUrl();
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != null) {
				return null;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the URL check did not end");
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
