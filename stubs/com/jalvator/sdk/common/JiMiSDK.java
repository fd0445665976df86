// Stand-in for the SDK's statistics and built-in payment services, which are not rebuilt: they
// log what they are told, and the payment answers unpaid.
package com.jalvator.sdk.common;

import android.app.Activity;
import android.util.Log;

import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;

public class JiMiSDK {

	private static final String TAG = "JiMiSDK";

	public static JiMiSDK getStatisticsSDK() {
		return new JiMiSDK();
	}

	public void onLogin(String openid) {
		Log.i(TAG, "statistics: login " + openid);
	}

	/** Unpaid: the listener gets onSuccess(null). */
	public static void payment(Activity activity, PayData payData, ApiListenerInfo listener) {
		PaymentInfo payInfo = PayDataRequest.getmPayInfo();
		Log.i(TAG, "pay order " + payData.getOrderid() + " " + payInfo.getOrdername() + " " + payInfo.getAmount() + ": unpaid");
		listener.onSuccess(null);
	}
}
