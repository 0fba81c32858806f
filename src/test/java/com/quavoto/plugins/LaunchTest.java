/*
 * Launches the app through AppHarness and checks, from the logs and from what the local DataServer
 * receives, that the start sets up AppsFlyer, Facebook, billing, remote config, the data SDK and
 * the crash-test button. Each test launches the app itself. tearDown undoes the two pieces of
 * static state a test may set, the log echo to standard output and AppsFlyer's injected conversion
 * data, so that later tests start without them.
 */
package com.quavoto.plugins;

import static com.quavoto.plugins.AppHarness.SERVER;
import static com.quavoto.plugins.AppHarness.eventually;
import static com.quavoto.plugins.AppHarness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import com.appsflyer.AppsFlyerLib;
import com.quavoto.plugins.utils.BannerUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import dataserver.DataServer;

/**
 * The app's start (also the README's start command: it prints the log of the launch).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startDataServer() {
        // Starts the data server on the same port as AppHarness.SERVER, before any test launches
        // the app and its data SDK begins reporting.
        DataServer.start(18765);
    }

    @After
    public void tearDown() {
        // ShadowLog.stream is static, so without this every later test in the process would also
        // echo its logs.
        ShadowLog.stream = null;
        // The injected conversion data is static too; clearing it keeps the next launch organic
        // unless a test sets data again.
        AppsFlyerLib.setConversionDataForTest(null);
    }

    @Test
    public void launchSetsUpEveryChannelAndTheDataSdk() throws Exception {
        // Only this test echoes the launch log to standard output, which is what the start command
        // prints.
        ShadowLog.stream = System.out;
        AppHarness.launch();

        assertTrue(logs("PluginSDK").contains("AF Launch successfully"));
        assertTrue(logs("Facebook").stream().anyMatch(m -> m.startsWith("activateApp")));
        assertTrue(logs("PluginSDK").stream().anyMatch(m -> m.startsWith("onBillingSetupFinished")));
        // The data SDK starts and reports off the main thread, so these two checks poll for up to
        // five seconds instead of reading the log once.
        assertTrue(eventually(() -> logs("PluginSDK").stream().anyMatch(m -> m.startsWith("data SDK started: "))));
        assertTrue(eventually(() -> logs("NRData").stream()
                .anyMatch(m -> m.startsWith("report /hwycclient/app/attribution/report: 200"))));
    }

    @Test
    public void remoteConfigDefaultsAreFetchedActivatedAndLogged() throws Exception {
        AppHarness.launch();

        assertTrue(logs("PluginSDK").contains("Fetch and activate succeeded false"));
        assertTrue(logs("PluginSDK").stream().anyMatch(m -> m.contains("\"level_cap\":{\"value\":\"50\"}")));
    }

    @Test
    public void crashTestButtonThrowsOnClick() throws Exception {
        AppHarness.launch();
        ViewGroup container = BannerUtil.getContainer();
        // The crash-test button is the first child of the banner container.
        Button button = (Button) container.getChildAt(0);

        assertEquals("Test Crash", button.getText().toString());
        try {
            button.performClick();
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it when the click fails to throw.
            throw new AssertionError("no crash");
        } catch (RuntimeException e) {
            assertEquals("Test Crash", e.getMessage());
        }
    }

    @Test
    public void nonOrganicConversionReachesTheDataSdkAndPurchaseConnectorStarts() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("campaign", "spring");
        // Set before the launch so that the conversion the launch receives is non-organic with
        // campaign "spring".
        AppsFlyerLib.setConversionDataForTest(data);
        AppHarness.launch();

        assertTrue(logs("PluginSDK").contains("AF initPurchase success"));
        assertTrue(logs("AppsFlyerPurchase").contains("observing transactions store=GOOGLE autoLogInApps=true sandbox=false"));
        // The attribution report counts only if one request body carries both injected values.
        assertTrue(eventually(() -> SERVER.received("hwycclient/app/attribution/report").stream()
                .anyMatch(r -> r.body().contains("Non-organic") && r.body().contains("spring"))));
    }
}
