/*
 * Keeps one account in the private "jm_account" preferences file, and each save overwrites it.
 */
package com.jalvator.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved account, in SharedPreferences. */
public class Seference {

	private final SharedPreferences preferences;

	public Seference(Context context) {
		preferences = context.getSharedPreferences("jm_account", Context.MODE_PRIVATE);
	}

	public void saveAccount(String name, String pwd, String token) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after the save sees the new token.
		preferences.edit().putString("name", name).putString("pwd", pwd).putString("token", token).apply();
	}
}
