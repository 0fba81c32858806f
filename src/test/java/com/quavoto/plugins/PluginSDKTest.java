/*
 * Drives PluginSDK's static entry points after a launch and reads back what each call answers,
 * mostly as the last script logged under Cocos2dxJS, plus channel logs such as FirebaseAnalytics,
 * AppsFlyer and AppsFlyerAdRevenue. Billing runs against the in-memory BillingClient store, whose
 * catalogue, owned purchases and purchase result are static, so they must be emptied before each
 * test. A test's own store hooks are set before its launch, so that the launch's first billing
 * queries already see them.
 */
package com.quavoto.plugins;

import static com.quavoto.plugins.AppHarness.last;
import static com.quavoto.plugins.AppHarness.logs;
import static com.quavoto.plugins.AppHarness.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.quavoto.plugins.platform.PlatformBase;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The static methods that the game's scripts call, each ending in the script that the Cocos
 * bridge receives.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSDKTest {

    @Before
    public void emptyStore() {
        // Without this, products and owned purchases from an earlier test would stay in the store.
        BillingClient.resetStoreForTest();
    }

    @Test
    public void sendEventReachesEveryChannelOnceAppsFlyerStarted() throws Exception {
        AppHarness.launch();
        PluginSDK.sendEvent("level_up", "{\"level\":3,\"name\":\"forest\"}");

        assertTrue(last(logs("FirebaseAnalytics")).startsWith("level_up "));
        assertTrue(last(logs("FirebaseAnalytics")).contains("level=3"));
        assertTrue(last(logs("AppsFlyer")).startsWith("logEvent level_up"));
        assertTrue(last(logs("Facebook")).contains("name=forest"));
    }

    @Test
    public void logAdMapsTheAdTypeForAppsFlyer() throws Exception {
        AppHarness.launch();
        // Each pair is the type passed to logAD and the ad_type AppsFlyer must receive: INTER
        // becomes INTERSTITIAL and MREC is reported as BANNER.
        String[][] types = {{"INTER", "INTERSTITIAL"}, {"REWARDED", "REWARDED"}, {"BANNER", "BANNER"}, {"MREC", "BANNER"}};
        for (String[] type : types) {
            PluginSDK.logAD(1, "home", type[0], "unit", "admob", "max", "p1", 0.02, "c1");
            assertTrue(last(logs("AppsFlyerAdRevenue")).contains("ad_type=" + type[1]));
        }
    }

    @Test
    public void paymentInfosAreEmptyBeforeBillingIsReadyThenPriced() throws Exception {
        List<String> infos = new ArrayList<>();
        // Captures payInfoCallback answers directly, with no launch yet and no Cocos bridge.
        PluginSDK.setPlatform(new PlatformBase() {
            @Override
            public void payInfoCallback(String data) {
                infos.add(data);
            }
        });
        PluginSDK.createChannels("GOOGLEPLAY");
        PluginSDK.getPaymentInfos();
        // Billing has not been set up without a launch, so the answer is an empty string rather
        // than a price map.
        assertEquals("", infos.get(0));

        BillingClient.addProductForTest("com.syrovia.xzmnq.coins100", "$0.99");
        AppHarness.launch();
        PluginSDK.getPaymentInfos();
        // After the launch the answer is read from the Cocos scripts: game id "1" maps to coins100
        // priced "$0.99", and the JSON is escaped inside the script's string.
        assertEquals("cc.payInfoCallback.onResult(\"{\\\"1\\\":\\\"$0.99\\\"}\")", last(scripts()));
    }

    @Test
    public void payEndsInSuccessCancelOrFailAndLogsRevenue() throws Exception {
        BillingClient.addProductForTest("com.syrovia.xzmnq.coins100", "$0.99");
        AppHarness.launch();
        PluginSDK.getPaymentInfos();

        PluginSDK.pay("1");
        // The store's default result is USER_CANCELED, which reaches the game as code 4;
        // ITEM_UNAVAILABLE below becomes 3, and OK becomes 1 with the purchase in the first
        // argument.
        assertEquals("cc.payCallback.onResult(\"1\",4)", last(scripts()));

        BillingClient.setPurchaseResultForTest(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
        PluginSDK.pay("1");
        assertEquals("cc.payCallback.onResult(\"1\",3)", last(scripts()));

        BillingClient.setPurchaseResultForTest(BillingClient.BillingResponseCode.OK);
        PluginSDK.pay("1");
        assertTrue(last(scripts()).matches("cc\\.payCallback\\.onResult\\(\".*com\\.syrovia\\.xzmnq\\.coins100.*\",1\\)"));
        // The revenue event carries the price parsed from "$0.99" as 0.99.
        assertTrue(last(logs("FirebaseAnalytics")).matches("revenue .*purchase_price1=0\\.99.*"));
        assertTrue(last(logs("FirebaseAnalytics")).contains("revenue_type=Purchase"));
    }

    @Test
    public void reBuyOneIsConsumedOthersAcknowledgedAndCheckAllPayDeliversOwned() throws Exception {
        BillingClient.addOwnedPurchaseForTest("com.syrovia.xzmnq.noads");
        BillingClient.addOwnedPurchaseForTest("com.syrovia.xzmnq.coins100");
        // Both owned purchases start unacknowledged.
        AppHarness.launch();

        PluginSDK.checkAllPay();
        List<String> delivered = scripts();
        assertTrue(delivered.get(delivered.size() - 2).matches("cc\\.checkPayCallback\\.onResult\\(\".*\",1\\)"));
        // The first checkAllPay delivers both owned purchases, each with status 1.
        assertTrue(last(delivered).matches("cc\\.checkPayCallback\\.onResult\\(\".*\",1\\)"));

        PluginSDK.checkAllPay();
        assertEquals(delivered.size() + 1, scripts().size());
        // The second check adds only one script, for noads: coins100 was consumed and left the
        // store, while noads was acknowledged and stays owned.
        assertTrue(last(scripts()).contains("com.syrovia.xzmnq.noads"));
        assertTrue(logs("PluginSDK").contains("handlePurchase -> purchase is Acknowledged"));
    }

    @Test
    public void requestReviewAnswersRateCallback() throws Exception {
        AppHarness.launch();
        PluginSDK.requestReview();

        assertEquals("cc.rateCallback.onResult(true)", last(scripts()));
    }

    @Test
    public void cachePathOfInstalledFetchedAndUnlistedFiles() throws Exception {
        AppActivity activity = AppHarness.launch();
        // The file path that an installed level_pack asset is expected to resolve to under the
        // app's files directory.
        String path = new File(activity.getFilesDir(), "assetpacks/level_pack/assets/level1.zip").getAbsolutePath();

        PluginSDK.getCachePath("other.zip");
        // A name that no pack lists is answered unchanged.
        assertEquals("cc.cacheCallback.onResult(\"other.zip\")", last(scripts()));
        PluginSDK.getCachePath("level1.zip");
        assertEquals("cc.cacheCallback.onResult(\"" + path + "\")", last(scripts()));
        assertTrue(logs("PluginSDK").contains("onStateUpdate COMPLETED"));
        PluginSDK.getCachePath("level1.zip");
        // The third call answers from the now installed pack, so exactly two scripts carry the
        // path.
        assertEquals(2, scripts().stream().filter(s -> s.contains(path)).count());
    }

    @Test
    public void cachePathHearsOnlyItsOwnPackAndAnswersAFailedQuery() throws Exception {
        AppActivity activity = AppHarness.launch();
        AssetPackManager packs = AssetPackManagerFactory.getInstance(activity);
        String path = new File(activity.getFilesDir(), "assetpacks/level_pack/assets/level2.zip").getAbsolutePath();

        PluginSDK.getCachePath("level2.zip");
        packs.fetch(Collections.singletonList("music_pack"));
        List<String> answers = scripts().stream().filter(s -> s.startsWith("cc.cacheCallback")).collect(Collectors.toList());
        // Fetching music_pack must not produce a second answer for the level2 request, so the only
        // cacheCallback is the level_pack path.
        assertEquals(List.of("cc.cacheCallback.onResult(\"" + path + "\")"), answers);

        packs.setQueryErrorForTest(new IllegalStateException("no Play store"));
        PluginSDK.getCachePath("level1.zip");
        // When the pack query fails, the answer is an empty string.
        assertEquals("cc.cacheCallback.onResult(\"\")", last(scripts()));
    }

    @Test
    public void emptyChannelRequestsAnswerNothing() throws Exception {
        AppHarness.launch();
        int before = scripts().size();
        PluginSDK.login();
        PluginSDK.bind("key");
        PluginSDK.exit();
        PluginSDK.privacyCallback();

        // With no channel configured, none of these four requests adds a script.
        assertEquals(before, scripts().size());
        // The default adapter returns false from login and never calls the callback, which would
        // throw.
        assertFalse(new com.quavoto.plugins.interfaces.ChannelAdapt().login(null, r -> { throw new AssertionError(); }));
    }
}
