// Stand-in for the union channel SDK, which can't be had here: it logs what it is asked, and pay
// answers unpaid (false).
package com.xunqu.sdk.union;

import android.app.Activity;
import android.util.Log;

public class UnionSDK {

	private static final String TAG = "UnionSDK";

	public static UnionSDK getInstance() {
		return new UnionSDK();
	}

	public void onShowFloatWidget(Activity activity) {
		Log.i(TAG, "float widget shown");
	}

	public boolean pay(Activity activity, String orderId, String amount, String orderName) {
		Log.i(TAG, "pay order " + orderId + " " + orderName + " " + amount + ": unpaid");
		return false;
	}
}
