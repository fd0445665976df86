/*
 * Carries the game's order and role details as plain strings. JMSDK passes amount and ordername to
 * the union SDK's pay, and PayDataRequest keeps the object for the built-in payment. Each getter
 * returns its field as set, or null if it was never set.
 */
package com.jalvator.sdk.model;

/** The order that the game asks to pay; the caller sets the fields. */
public class PaymentInfo {

	/**
	 * Amount is text, not a number, and is passed on as given.
	 */
	public String cporderid, ordername, amount, roleid, rolename, level, gender, serverno, zoneName, balance, power, viplevel, ext;

	public String getCporderid() {
		return cporderid;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getAmount() {
		return amount;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public String getLevel() {
		return level;
	}

	public String getGender() {
		return gender;
	}

	public String getServerno() {
		return serverno;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getBalance() {
		return balance;
	}

	public String getPower() {
		return power;
	}

	public String getViplevel() {
		return viplevel;
	}

	public String getExt() {
		return ext;
	}
}
