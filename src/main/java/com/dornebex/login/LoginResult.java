/*
 * Immutable pair of user id and session token that SDKEntry.login builds and passes to its
 * callback.
 */
package com.dornebex.login;

public class LoginResult {

	private final String uid;
	private final String token;

	public LoginResult(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
