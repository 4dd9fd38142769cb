/*
 * Init outcome listener; SDKEntry.initSdk calls only onInitSuccess, with type 0.
 */
package com.dornebex.sdk.callback;

public interface InitCallback {
	void onInitSuccess(int type, String msg);

	void onInitFailed(int type, String msg);

	void onInitError(String error);
}
