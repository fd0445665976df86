package com.jalvator.sdk.model;

/** Filled by WebApi from the server's JSON. */
public class PayData {

	private String code;
	private String otype;
	private String orderid;

	public String getCode() {
		return code;
	}

	public String getOtype() {
		return otype;
	}

	public String getOrderid() {
		return orderid;
	}
}
