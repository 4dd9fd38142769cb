package com.dornebex.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.third.base.SdkCallback;

/**
 * The SDK's exit dialog: confirm reports the exit through the callback, cancel only dismisses.
 */
public final class ExitDialog {

	public static void show(Activity activity, SdkCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new ExitClickListener(callback))
				.setNegativeButton("Cancel", new DismissClickListener())
				.show();
	}
}
