package com.jalvator.sdk.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppConfig {

	public static String h5GameUrl = "https://game.sdk.example/index.html";
	/** The game's address for a logged-in player; empty until a caller sets it. */
	public static String loginH5GameUrl = "";

	public static String appKey = "";
	public static String openid;
	public static String Token;

	/** Replaces the scheme and host of the SDK server's urls when set, as "http://127.0.0.1:8080". */
	public static String apiHost;

	/** Saved accounts: name to {pwd, token}. */
	public static final Map<String, String[]> accounts = new LinkedHashMap<>();

	public static void saveMap(String name, String pwd, String token) {
		accounts.put(name, new String[]{pwd, token});
	}
}
