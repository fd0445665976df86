package com.jalvator.sdk.model;

/** A login's result for the caller: "success" with openid and token, or "fail". */
public class LoginMessageinfo {

	public String openid, token;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
