/*
 * Holds the player's openid and token for the page, which reads them through the two
 * @JavascriptInterface getters, and asks the player before finishing the activity. The setters
 * must run before the page reads, or the getters give null.
 */
package com.jalvator.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;

/** What the page reaches as jimiJS. */
public class JsInterface {

	private final Activity activity;
	private String openId;
	private String token;

	public JsInterface(Activity activity) {
		this.activity = activity;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@JavascriptInterface
	public String getOpenId() {
		return openId;
	}

	@JavascriptInterface
	public String getToken() {
		return token;
	}

	/**
	 * Only the confirm button finishes the activity; cancel has no listener, so it just closes the
	 * dialog.
	 */
	public void exit() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_game)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create()
				.show();
	}
}
