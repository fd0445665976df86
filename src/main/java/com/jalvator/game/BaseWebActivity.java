package com.jalvator.game;

import android.app.Activity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * An activity around one WebView, set up for the H5 game.
 */
public abstract class BaseWebActivity extends Activity {

	protected abstract WebView getWebView();

	protected void initWebView() {
		WebSettings settings = getWebView().getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
