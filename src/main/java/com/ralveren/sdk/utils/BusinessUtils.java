/*
 * Runs third-party login and order creation as background requests signed with the app key, with
 * each body built by RequestUtils. A successful login persists the account, reports it to
 * statistics, then hands the user to JMSDK.loginRsp. Order creation switches to the UI thread and
 * picks a third-party or in-SDK payment path from the order type. Only the login flow reports
 * failures to its caller.
 */
package com.ralveren.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.common.JiMiSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.config.WebApi;
import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.jalvator.sdk.utils.Seference;
import com.jalvator.sdk.utils.Utils;

public class BusinessUtils {

    private static final String TAG = BusinessUtils.class.getSimpleName();
    /**
     * Created when the class first loads, so it posts to the looper of that thread; only the login
     * error path uses it.
     */
    private static Handler handler = new Handler();

    public static void thirdPlatformLogin(final String authorizeCode, final ApiListenerInfo listener) {
        String url = "https://api.sdk.example/v1/user/channel_login";
        ApiRequestListener apiListener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {
                MobileUser mobileUser = (MobileUser) response;
                Log.d(TAG, "login onSuccess = " + mobileUser.toString());

                // Only code "0" counts as success; any other code reaches the caller as a null
                // result and nothing is saved.
                if (!TextUtils.equals(mobileUser.getCode(), "0")) {
                    listener.onSuccess(null);
                } else {
                    // The account is persisted through preferences, AppConfig and external storage
                    // before statistics and loginRsp are told of the login.
                    Seference seference = new Seference(JMSDK.context);
                    seference.saveAccount(mobileUser.getUnname(), "~~test", mobileUser.getLogin_token());
                    AppConfig.saveMap(mobileUser.getUnname(), "~~test", mobileUser.getLogin_token());
                    Utils.saveUserToSd(JMSDK.context);

                    JiMiSDK.getStatisticsSDK().onLogin(mobileUser.getOpenid());
                    JMSDK.loginRsp(mobileUser, listener);
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "login onError = " + errorCode);
                // 返回登录错误信息
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoginMessageinfo loginMessageinfo = new LoginMessageinfo();
                        loginMessageinfo.setResult("fail");
                        listener.onSuccess(loginMessageinfo);
                    }
                });
            }
        };
        WebApi.startThreadRequest(url, apiListener, RequestUtils.toRequestParams(authorizeCode), AppConfig.appKey);
    }

    public static void createOrder(final Activity activity, final PaymentInfo payInfo, final ApiListenerInfo listener) {
        String url = "https://api.sdk.example/v1/od/create";
        ApiRequestListener apiListener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {
                final PayData payData = (PayData) response;
                Log.d(TAG, "create order onSuccess = " + payData.toString());
                // The payment decision runs on the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" proceeds. An otype of "1" goes to third-party payment; any
                        // other otype stores payInfo for PayDataRequest and starts the in-SDK
                        // payment. For other codes, and in onError, the listener is never called.
                        if (TextUtils.equals(payData.getCode(), "0")) {
                            if (TextUtils.equals(payData.getOtype(), "1")) {
                                JMSDK.payWithThirdPlatform(activity, payInfo, payData);
                            } else {
                                PayDataRequest.setmPayInfo(payInfo);
                                JiMiSDK.payment(activity, payData, listener);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "create order onError = " + errorCode);
            }
        };
        WebApi.startThreadRequest(url, apiListener, RequestUtils.toRequestParams(payInfo), AppConfig.appKey);
    }
}
