/*
 * Gets the filled model on success; on error it gets the HTTP status, or -1 for any other failure.
 */
package com.jalvator.sdk.http;

public interface ApiRequestListener {

	void onSuccess(Object response);

	void onError(int errorCode);
}
