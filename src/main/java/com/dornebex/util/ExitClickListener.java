/*
 * Turns a dialog button click into a confirmed exit on the stored SDK callback.
 */
package com.dornebex.util;

import android.content.DialogInterface;

import com.third.base.SdkCallback;

final class ExitClickListener implements DialogInterface.OnClickListener {

	private SdkCallback callback;

	ExitClickListener(SdkCallback callback){
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any button index yields true with an empty message.
		callback.onExitGameCallback(true, "");
	}
}
