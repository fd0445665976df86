/*
 * Runs BusinessUtils' login and order calls against a local SdkServer and checks where each result
 * lands: AppConfig, the preferences, the accounts file, the logs and the listener. Each test
 * instance starts its own server and points AppConfig.apiHost at it. await polls while idling the
 * main looper, so callbacks posted there also run.
 */
package com.ralveren.sdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.jalvator.host.SdkServer;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.config.AppConfig;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PaymentInfo;
import com.jalvator.sdk.sdk.PayDataRequest;
import com.jalvator.sdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BusinessUtilsTest {

    private final SdkServer server = new SdkServer();
    private final List<Object> results = new CopyOnWriteArrayList<>();

    public BusinessUtilsTest() throws Exception {
        // JMSDK.context and apiHost are static, so each test instance's constructor sets them
        // again for its own server.
        JMSDK.context = RuntimeEnvironment.getApplication();
        AppConfig.apiHost = server.url();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, for about five seconds in all, then fails if the
        // condition still doesn't hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private LoginMessageinfo login(String code) throws Exception {
        // Cleared first so that results.get(0) is this call's result. The list is copy-on-write
        // because the listener may add to it from a worker thread.
        results.clear();
        BusinessUtils.thirdPlatformLogin(code, results::add);
        await(() -> !results.isEmpty());
        return (LoginMessageinfo) results.get(0);
    }

    @Test
    public void thirdPlatformLogin() throws Exception {
        LoginMessageinfo info = login("c1");
        String token = info.token;
        assertEquals("success", info.getResult());
        assertEquals("openid-c1", info.openid);
        assertEquals("openid-c1", AppConfig.openid);
        assertEquals(token, AppConfig.Token);
        // The same token has to reach AppConfig, the jm_account preferences and the accounts map,
        // keyed by the server's unname, player-c1.
        assertEquals(token, JMSDK.context.getSharedPreferences("jm_account", 0).getString("token", null));
        assertEquals(token, AppConfig.accounts.get("player-c1")[1]);
        File file = new File(JMSDK.context.getExternalFilesDir(null), Utils.USER_FILE);
        // The accounts file line has the form name,pwd,token.
        assertTrue(Files.readString(file.toPath()).contains("player-c1,~~test," + token));
        assertTrue(logged("JiMiSDK", "login openid-c1"));

        // An empty code makes the server answer code 1, and the listener then gets null.
        assertNull(login(""));
        // With the server gone the request fails, and the listener gets a result of fail.
        server.stop();
        assertEquals("fail", login("c1").getResult());
    }

    private PaymentInfo order(String otype, String amount) throws Exception {
        // Logs in first so the server knows the token that an order needs.
        login("c1");
        server.otype = otype;
        PaymentInfo payInfo = new PaymentInfo();
        payInfo.ordername = "gems";
        payInfo.amount = amount;
        results.clear();
        ShadowLog.clear();
        BusinessUtils.createOrder(Robolectric.buildActivity(Activity.class).setup().get(), payInfo, results::add);
        // Waits for the log of the order answer, then gives the payment call that follows it 100
        // ms and a looper pass to run.
        await(() -> logged("BusinessUtils", "create order onSuccess"));
        Thread.sleep(100);
        idleMainLooper();
        return payInfo;
    }

    @Test
    public void createOrder() throws Exception {
        // otype 1 pays through the union SDK, which reports unpaid and does not call the listener.
        order("1", "6");
        assertTrue(logged("UnionSDK", "gems 6: unpaid"));
        assertTrue(results.isEmpty());

        // otype 0 stores the same PaymentInfo in PayDataRequest and pays through the built-in
        // payment, whose onSuccess(null) reaches the listener once.
        assertSame(order("0", "6"), PayDataRequest.getmPayInfo());
        assertTrue(logged("JiMiSDK", "gems 6: unpaid"));
        assertEquals(1, results.size());
        assertNull(results.get(0));

        // An amount of 0 makes the server answer code 1, so no payment starts and the listener is
        // not called.
        order("1", "0");
        assertFalse(logged("UnionSDK", "pay") || logged("JiMiSDK", "pay"));
        assertTrue(results.isEmpty());
    }
}
