package com.jalvator.sdk.sdk;

import com.jalvator.sdk.model.PaymentInfo;

/** Holds the PaymentInfo of the order that the built-in payment pays. */
public class PayDataRequest {

	private static PaymentInfo mPayInfo;

	public static PaymentInfo getmPayInfo() {
		return mPayInfo;
	}

	public static void setmPayInfo(PaymentInfo payInfo) {
		mPayInfo = payInfo;
	}
}
