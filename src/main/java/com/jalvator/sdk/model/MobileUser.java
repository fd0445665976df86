/*
 * WebApi sets these private fields by reflection, matching each field name to a JSON key, so a
 * renamed field is no longer filled.
 */
package com.jalvator.sdk.model;

/** Filled by WebApi from the server's JSON. */
public class MobileUser {

	private String code;
	private String openid;
	private String unname;
	private String login_token;

	public String getCode() {
		return code;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnname() {
		return unname;
	}

	public String getLogin_token() {
		return login_token;
	}
}
