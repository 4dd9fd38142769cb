/*
 * Login outcome: success carries a LoginResult, failure a -1 code and the refusal reason.
 */
package com.dornebex.sdk.callback;

import com.dornebex.login.LoginResult;

public interface LoginCallback {
	void onLoginSuccess(int type, LoginResult result);

	void onLoginFailed(int type, String msg);

	void onLoginError(String msg);
}
