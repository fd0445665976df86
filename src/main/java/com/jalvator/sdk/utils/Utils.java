/*
 * Mirrors AppConfig.accounts into a text file in the app's external files directory.
 */
package com.jalvator.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.jalvator.sdk.config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class Utils {

	public static final String USER_FILE = "jm_users.txt";

	/** Writes AppConfig's accounts, a line "name,pwd,token" each, to external storage. */
	public static void saveUserToSd(Context context) {
		// FileWriter without append replaces the file, so after a successful call it holds exactly
		// the current map, in insertion order. Try-with-resources closes the file even when a
		// write fails.
		try (FileWriter writer = new FileWriter(new File(context.getExternalFilesDir(null), USER_FILE))) {
			for (Map.Entry<String, String[]> account : AppConfig.accounts.entrySet()) {
				// Values are written as they are, with no escaping of commas.
				writer.write(account.getKey() + "," + account.getValue()[0] + "," + account.getValue()[1] + "\n");
			}
		} catch (IOException e) {
			// A write failure is only logged; the caller gets no sign of it.
			Log.e("Utils", "saveUserToSd", e);
		}
	}
}
