/*
 * Turns a map into JSON object text through org.json's JSONObject.
 */
package com.jalvator.sdk.sdk;

import org.json.JSONObject;

import java.util.Map;

public class HashmapToJson {

	public String toJson(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
