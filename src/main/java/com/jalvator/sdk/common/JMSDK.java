/*
 * Passes server answers on to the game. A login answer is stored in AppConfig's statics and
 * reported to the caller, and an order is handed to the union SDK's payment.
 */
package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.xunqu.sdk.union.UnionSDK;

public class JMSDK {

	public static Context context;

	/** Keeps the user's openid and token and reports the login. */
	public static void loginRsp(MobileUser user, ApiListenerInfo listener) {
		// Stored before the listener runs, so the listener and later requests already see the new
		// openid and token.
		AppConfig.openid = user.getOpenid();
		AppConfig.Token = user.getLogin_token();
		LoginMessageinfo info = new LoginMessageinfo();
		info.setResult("success");
		info.openid = user.getOpenid();
		info.token = user.getLogin_token();
		listener.onSuccess(info);
	}

	public static void payWithThirdPlatform(Activity activity, PaymentInfo payInfo, PayData payData) {
		// The order id comes from the server's PayData; the amount and name come from the game's
		// PaymentInfo.
		UnionSDK.getInstance().pay(activity, payData.getOrderid(), payInfo.getAmount(), payInfo.getOrdername());
	}
}
