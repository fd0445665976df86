/*
 * Drives GameActivity under Robolectric, started from the launcher intent with openId "p1" and
 * token "t1". It checks what the web page gets: its url, the jimiJS object, the loading view's
 * fade, alert and SSL handling, and the exit dialog. The helpers read the WebView and the newest
 * dialog again on each use, since a test may start the activity again or recreate it.
 */
package com.jalvator.game;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jalvator.host.GameStart;
import com.jalvator.sdk.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Built anew for each test, since JUnit makes a new instance for each test method.
	 */
	private ActivityController<GameActivity> game = start();
	private WebView page;

	private static ActivityController<GameActivity> start() {
		// setup() runs create, start and resume, and makes the activity visible.
		return Robolectric.buildActivity(GameActivity.class, GameStart.launcherIntent("p1", "t1")).setup();
	}

	private ShadowWebView page() {
		// Stored in the field so that tests can pass the same view to the client callbacks.
		page = (WebView) game.get().getWebView().getView();
		return shadowOf(page);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void loadsTheGameUrl() {
		// With loginH5GameUrl empty, the plain game url is loaded.
		assertEquals(AppConfig.h5GameUrl, page().getLastLoadedUrl());
		AppConfig.loginH5GameUrl = "https://game.sdk.example/login";
		// A non-empty loginH5GameUrl is read at creation, so the activity is started again after
		// it is set. Resetting it right away keeps other tests on the plain url.
		game = start();
		AppConfig.loginH5GameUrl = "";
		assertEquals("https://game.sdk.example/login", page().getLastLoadedUrl());
		// After recreate, with the url empty again, the plain game url comes back.
		game.recreate();
		assertEquals(AppConfig.h5GameUrl, page().getLastLoadedUrl());
		View loading = game.get().findViewById(R.id.loading);
		loading.setVisibility(View.GONE);
		// Hiding the loading view and loading another url sets up a state that a new launcher
		// intent must undo: the loading view is visible again and the game url is reloaded.
		page.loadUrl("u");
		game.newIntent(GameStart.launcherIntent("p1", "t1"));
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(AppConfig.h5GameUrl, page().getLastLoadedUrl());
	}

	@Test
	public void pageReadsOpenIdAndToken() {
		JsInterface js = (JsInterface) page().getJavascriptInterface("jimiJS");
		assertEquals("p1", js.getOpenId());
		assertEquals("t1", js.getToken());
	}

	@Test
	public void loadingFadesAfterPageFinished() {
		View loading = game.get().findViewById(R.id.loading);
		// While the activity is paused, the fade doesn't finish even after three seconds of
		// main-looper time; after resume, one second is enough.
		game.pause();
		page().getWebViewClient().onPageFinished(page, "u");
		idleMainLooper(3, SECONDS);
		assertEquals(View.VISIBLE, loading.getVisibility());
		game.resume();
		idleMainLooper(1, SECONDS);
		assertEquals(View.GONE, loading.getVisibility());
		// A second page finish shows the float widget between one and two seconds later, which the
		// test sees through the union SDK's log.
		page().getWebViewClient().onPageFinished(page, "u");
		idleMainLooper(1, SECONDS);
		assertTrue(ShadowLog.getLogsForTag("UnionSDK").isEmpty());
		idleMainLooper(1, SECONDS);
		assertEquals("float widget shown", ShadowLog.getLogsForTag("UnionSDK").get(0).msg);
	}

	@Test
	public void alertOpensDialogAndReturns() {
		boolean[] confirmed = {false};
		// onJsAlert claims the alert (true) and confirms the JsResult at once, while still showing
		// a dialog with the message and an OK button.
		assertTrue(page().getWebChromeClient().onJsAlert(page, "u", "hello", new JsResult(r -> confirmed[0] = true)));
		assertTrue(confirmed[0]);
		assertEquals("hello", shadowOf(dialog()).getMessage());
		assertEquals("OK", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void sslErrorCancelsLoad() {
		boolean[] cancelled = {false};
		// The handler's cancel must be called; the SslError argument is null here.
		page().getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void backAsksBeforeLeaving() {
		game.get().onBackPressed();
		// Cancel leaves the activity running; confirm finishes it.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(game.get().isFinishing());
		game.get().onBackPressed();
		assertEquals("Leave the game?", shadowOf(dialog()).getMessage());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertTrue(game.get().isFinishing());
	}
}
