/*
 * Sends a form POST to the SDK server on a new thread and turns the JSON answer into a model by
 * reflection. The listener is called on that worker thread, never on the caller's thread.
 */
package com.jalvator.sdk.config;

import com.jalvator.sdk.http.ApiRequestListener;
import com.jalvator.sdk.model.MobileUser;
import com.jalvator.sdk.model.PayData;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class WebApi {

	/** POSTs on its own thread; a 200 answer's JSON fills PayData (od/create) or MobileUser. */
	public static void startThreadRequest(final String url, final ApiRequestListener listener, final HashMap<String, Object> params, final String appKey) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object model;
				try {
					String target = AppConfig.apiHost == null ? url : url.replaceFirst("^\\w+://[^/]+", AppConfig.apiHost);
					// app_key always comes first, then the params in the map's order; values are
					// URL-encoded and keys are written as given.
					StringBuilder body = new StringBuilder("app_key=" + URLEncoder.encode(appKey, "UTF-8"));
					for (Map.Entry<String, Object> entry : params.entrySet()) {
						body.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
					// Turning on output makes the request a POST.
					connection.setDoOutput(true);
					connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
					// Reading the status sends the body and waits for the answer; any status but
					// 200 goes to onError with that status.
					int status = connection.getResponseCode();
					if (status != 200) {
						listener.onError(status);
						return;
					}
					// The \A delimiter makes next() read the whole body as one token; an empty
					// body throws and ends in onError(-1).
					JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					// Chosen by the given url, not by target, so apiHost doesn't change which
					// model is built.
					model = url.endsWith("od/create") ? new PayData() : new MobileUser();
					for (Field field : model.getClass().getDeclaredFields()) {
						field.setAccessible(true);
						// Each declared field gets the JSON value of the same name as a string, or
						// null when the key is missing, so model field names must match the
						// server's keys.
						field.set(model, json.optString(field.getName(), null));
					}
				} catch (Exception e) {
					// Network, JSON and reflection failures all map to -1, which no HTTP status
					// uses.
					listener.onError(-1);
					return;
				}
				// Outside the try, so an exception thrown by onSuccess is not turned into
				// onError(-1).
				listener.onSuccess(model);
			}
		}).start();
	}
}
