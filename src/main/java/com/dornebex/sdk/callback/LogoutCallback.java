/*
 * Told by SDKEntry.logOut whether a session existed before it was cleared.
 */
package com.dornebex.sdk.callback;

public interface LogoutCallback {
	void onLogoutSuccess();

	void onLogoutFailed();
}
