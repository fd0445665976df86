/*
 * Builds request bodies for login and order creation. The private overload wraps both in an
 * envelope of access token, time in whole seconds and a JSON context.
 */
package com.ralveren.sdk.utils;

import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.HashmapToJson;

import java.util.HashMap;

public class RequestUtils {

    public static HashMap<String, Object> toRequestParams(String authorizeCode) {
        final HashMap<String, Object> paramsdata = new HashMap<>();
        final HashMap<String, Object> loginParams = new HashMap<>();
        // The code is JSON-encoded here and then encoded again as the login_data value inside
        // context, so the server receives nested JSON.
        paramsdata.put("authorize_code", authorizeCode);
        loginParams.put("login_data", new HashmapToJson().toJson(paramsdata));
        return toRequestParams(loginParams);
    }

    public static HashMap<String, Object> toRequestParams(PaymentInfo payInfo) {
        final HashMap<String, Object> paramsdata = new HashMap<>();
        // The "" + prefix turns each value into a string, so a null becomes the text "null".
        // server_name alone is put exactly as its getter returns it.
        paramsdata.put("openid", "" + AppConfig.openid);
        paramsdata.put("cp_order_id", "" + payInfo.getCporderid());
        paramsdata.put("order_name", "" + payInfo.getOrdername());
        paramsdata.put("amount", "" + payInfo.getAmount());
        paramsdata.put("role_id", "" + payInfo.getRoleid());
        paramsdata.put("role_name", "" + payInfo.getRolename());
        paramsdata.put("level", "" + payInfo.getLevel());
        paramsdata.put("gender", "" + payInfo.getGender());
        paramsdata.put("server_no", "" + payInfo.getServerno());
        paramsdata.put("server_name", payInfo.getZoneName());
        paramsdata.put("balance", "" + payInfo.getBalance());
        paramsdata.put("power", "" + payInfo.getPower());
        paramsdata.put("vip_level", "" + payInfo.getViplevel());
        paramsdata.put("ext", "" + payInfo.getExt());
        return toRequestParams(paramsdata);
    }

    private static HashMap<String, Object> toRequestParams(HashMap<String, Object> data) {
        final HashMap<String, Object> params = new HashMap<>();
        // Milliseconds are divided by 1000 and truncated, e.g. 1500000000999 becomes 1500000000.
        long time = System.currentTimeMillis() / 1000;

        params.put("access_token", "" + AppConfig.Token);
        params.put("time", "" + time);
        params.put("context", new HashmapToJson().toJson(data));
        return params;
    }
}
