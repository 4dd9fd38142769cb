/*
 * Exit-dialog listener that SDKEntry.exitGame adapts to the game's ExitCallback.
 */
package com.third.base;

public interface SdkCallback {
	void onExitGameCallback(boolean isExit, String msg);
}
