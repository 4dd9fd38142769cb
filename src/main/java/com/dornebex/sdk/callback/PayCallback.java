/*
 * Payment outcome: success gets the order number and productId, failure a code and message.
 */
package com.dornebex.sdk.callback;

public interface PayCallback {
	void onPaySuccess(int order, String productId);

	void onPayFailed(int code, String msg);

	void onPayError(String error);
}
