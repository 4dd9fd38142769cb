package com.third.base;

public interface SdkCallback {
	void onExiGameCallback(boolean isExit, String msg);
}
