/*
 * Receives whether the player chose to exit, via SDKEntry.exitGame.
 */
package com.dornebex.sdk.callback;

public interface ExitCallback {
	void onExit(boolean isExit);
}
