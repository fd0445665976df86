/*
 * Hosts the web game in a WebView that exposes a native bridge to page script, and keeps a loading
 * view over it until the page is ready. Each finished page load schedules a hide two seconds
 * later. The pause, hidden and showLoading flags then decide whether the view fades at once or
 * waits for onResume. If the view is already fading or hidden, the union SDK's floating widget is
 * shown instead. onNewIntent brings the loading view back and reloads the init URL, and back
 * presses go to the bridge's exit.
 */
package com.jalvator.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.jalvator.sdk.config.AppConfig;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xunqu.sdk.union.UnionSDK;

public class GameActivity extends BaseWebActivity {

	private static final String TAG = GameActivity.class.getSimpleName();

	private WebView webView;
	private View loading;
	/**
	 * Set in onPause and cleared in onResume; while true, hiddenLoading records a deferred hide
	 * instead of animating.
	 */
	private boolean pause;
	private boolean hidden;//暂停期间是否有待隐藏的loading view
	private boolean showLoading = true;//是否正在显示loading view
	private JsInterface jsInterface;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jm_activity_game);

		handler = new Handler();

		String openId = getIntent().getStringExtra("openId");
		String token = getIntent().getStringExtra("token");
		Log.i(TAG, "openId = " + openId);
		// Only whether a token exists is logged; a non-null token is masked.
		Log.i(TAG, "token = " + (token == null ? null : "***"));

		loading = findViewById(R.id.loading);
		webView = findViewById(R.id.webview);

		initWebView();

		jsInterface = new JsInterface(this);
		jsInterface.setOpenId(openId);
		jsInterface.setToken(token);
		// Registered before the first loadUrl, so page script can reach the bridge as jimiJS with
		// the intent's openId and token already set.
		webView.addJavascriptInterface(jsInterface, "jimiJS");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(view.getContext())
						.setMessage(message)
						.setPositiveButton(R.string.confirm, null)
						.create()
						.show();
				// Confirmed at once, so the page's script resumes without waiting for the dialog
				// button; returning true suppresses the default alert.
				result.confirm();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.i(TAG, "onProgressChanged " + newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "onPageStarted " + url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "onPageFinished " + url);
				super.onPageFinished(view, url);
				// Every onPageFinished call posts one more delayed hide; onDestroy removes any
				// still pending.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hiddenLoading();
					}
				}, 2000);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
				Log.i(TAG, "onReceivedSslError");
				// Any certificate error cancels that load instead of proceeding.
				sslHandler.cancel();
			}
			
		});

		String reloadUrl;
		// A recreated activity reloads the URL saved in onSaveInstanceState. A fresh start prefers
		// the login URL and falls back to the init URL when the login URL is null or empty.
		if (null != savedInstanceState) {
			reloadUrl = savedInstanceState.getString("url");
		} else {
						
			if (TextUtils.isEmpty(AppConfig.loginH5GameUrl)) {
				reloadUrl = AppConfig.h5GameUrl;
				Log.i(TAG, "use init url");			
			} else {
				reloadUrl = AppConfig.loginH5GameUrl;
				Log.i(TAG, "use login url");	
			}
			
			Log.i(TAG, "init url = " + reloadUrl);
			Log.i(TAG, "login url = " + reloadUrl);
		}
		Log.i(TAG, "url = " + reloadUrl);
		webView.loadUrl(reloadUrl);
	}

	@Override
	protected WebView getWebView() {
		return webView;
	}

	@Override
	protected void onResume() {
		pause = false;
		super.onResume();
		// Applies a hide that arrived while paused, so the fade only runs once the activity is
		// visible again.
		if (hidden) {
			hidden = false;
			hiddenView(loading);
		}
	}

	@Override
	protected void onPause() {
		pause = true;
		super.onPause();
	}

	public void hiddenLoading() {
		if (pause) {
			hidden = true;
		} else {
			hiddenView(loading);
		}
	}

	private void hiddenView(final View view) {
		Log.i(TAG, "hiddenView");
		// Once a fade has started, further hide requests show the floating widget instead. For
		// example, a second onPageFinished two seconds after the first lands here.
		if (!showLoading) {
			Log.i(TAG, "hiddenView showLoading = false");
			UnionSDK.getInstance().onShowFloatWidget(this);
			return;
		}
		if (view.getVisibility() == View.GONE) {
			Log.i(TAG, "hiddenView view GONE");
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Cleared when the fade starts rather than when it ends, so hides arriving during
				// the 300 ms fade take the widget branch.
				showLoading = false;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE removes the faded view from layout so it stops covering the WebView.
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(animation);
	}
	
	@Override
	protected void onDestroy() {
		// Drops delayed hides posted by onPageFinished so none runs after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// Resets the fade state so the next onPageFinished fades the view again. This path loads
		// the init URL, never the login URL.
		showLoading = true;
		loading.setVisibility(View.VISIBLE);
		webView.loadUrl(AppConfig.h5GameUrl);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the activity by itself; leaving is handled
		// by the bridge's exit.
		jsInterface.exit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the init URL, not the page currently shown, so a recreated activity restarts from
		// that URL.
		outState.putString("url", AppConfig.h5GameUrl);
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");
	}
}
