package com.jalvator.sdk.common;

/** The caller's listener for the SDK's results. */
public interface ApiListenerInfo {

	void onSuccess(Object obj);
}
