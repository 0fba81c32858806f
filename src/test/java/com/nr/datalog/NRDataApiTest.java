/*
 * Robolectric tests that start the data SDK against a local DataServer and check what it sends,
 * matched by request path, and what it logs. Before each test the class waits out any bootstrap
 * left from the Application's own start, wipes the SDK's preferences and test hooks, clears the
 * server's record and starts a new SDK instance with logging on. The static server is shared by
 * every test, while the answer holder and latch belong to each instance. Several checks await more
 * requests than they expect within a short wait, so an extra report would fail them.
 */
package com.nr.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.lanberio.data.AttributionManager;
import com.lanberio.data.EventTracker;
import com.lanberio.data.JsonUtil;
import com.lanberio.data.NoOpDataApi;
import com.lanberio.data.PrefsStore;
import com.nr.datalog.api.NRDataApi;
import com.nr.datalog.global.NRConfig;
import com.nr.datalog.model.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import dataserver.DataServer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NRDataApiTest {
    /**
     * Request paths that server.received and server.await filter on.
     */
    private static final String BOOT = "hwycclient/app/bootstrap";
    private static final String ATTR = "hwycclient/app/attribution/report";
    private static final String LOG = "hwycclient/app/log/report";
    private static final String AD = "hwycclient/app/ad/report";
    /**
     * One server for the whole class; only its record of requests is cleared between tests.
     */
    private static DataServer server;

    private final AtomicReference<Map<String, Object>> answer = new AtomicReference<>();
    /**
     * Counts down once, when the listener gets an answer for the current distinct id.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private Application app;

    @BeforeClass
    public static void startServer() {
        // The port must match the server URL given in start.
        server = DataServer.start(18765);
    }

    @Before
    public void startSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        joinIdLoader();
        Object built = field(NRDataApi.class, null, "nrDataApi");
        if (built != null && field(NRDataApi.class, built, "mContext") == app) { // the Application's own start
            String id = SensorsDataAPI.sharedInstance().getDistinctId();
            // Up to 500 polls of 10 ms, about 5 s, for a bootstrap whose body holds the current
            // distinct id, so that request cannot arrive after server.clear and be counted in this
            // test.
            for (int i = 0; i < 500 && server.received(BOOT).stream().noneMatch(r -> r.body().contains(id)); i++) {
                Thread.sleep(10);
            }
        }
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the SDK started below reads
        // empty preferences.
        app.getSharedPreferences("nr_data", 0).edit().clear().commit(); // a fresh install
        AttributionManager.setCampaign(null);
        InstallReferrerClient.setInstallReferrer(null);
        // Cleared only after the wait above, so the record starts empty for this test.
        server.clear();
        start(true);
    }

    private static void resetSdk() throws Exception {
        Field f = NRDataApi.class.getDeclaredField("nrDataApi");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void start(boolean log) throws Exception {
        // Nulling the singleton makes startDataSDK build a new instance instead of keeping the old
        // one.
        resetSdk();
        // The URL points at the port the server listens on; xzmnq is the scheme the link tests
        // use, and gp is the channel code the first test expects back.
        NRDataApi.startDataSDK(app, new NRConfig().setServerUrl("http://127.0.0.1:18765/").setScheme("xzmnq")
                .setProduct("xzmnq").setDefaultChannelCode("gp").setLogEnable(log), p -> {
            // answers to an earlier test's install may still be arriving
            if (((UserInfo) p.get("user")).getDistinctId().equals(SensorsDataAPI.sharedInstance().getDistinctId())) {
                answer.set(p);
                answered.countDown();
            }
        });
        // Waits for the id loader the new start launched, so the distinct id is settled before the
        // test reads it.
        joinIdLoader();
    }

    private static void joinIdLoader() throws InterruptedException {
        // Each live thread with this name is joined for up to 5 s; if none is running the loop
        // returns at once.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("NRData-ids")) {
                t.join(5000);
            }
        }
    }

    /**
     * A null owner reads a static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(item -> sb.append(item.msg).append('\n'));
        return sb.toString();
    }

    private static Set<String> attributions(List<DataServer.Request> requests) throws Exception {
        Set<String> found = new HashSet<>();
        for (DataServer.Request r : requests) {
            JSONObject o = new JSONObject(r.body());
            found.add(o.getString("type") + " " + o.getString("source") + " " + o.getString("data"));
        }
        return found;
    }

    private Activity withClip(String text) {
        // A set-up Activity whose clipboard holds the text as plain text under the label "l".
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("l", text));
        return activity;
    }

    @Test
    public void startDataSdkBootstrapsAndHandsTheAnswerToTheListener() throws Exception {
        // Waits up to 5 s for the listener to receive the bootstrap answer.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        UserInfo user = (UserInfo) answer.get().get("user");
        assertEquals(SensorsDataAPI.sharedInstance().getDistinctId(), user.getDistinctId());
        assertEquals("gp", user.getChannelCode());
        // The first bootstrap carries the stored gaid and the product as query parameters and
        // marks a first install in its body.
        DataServer.Request boot = server.received(BOOT).get(0);
        assertEquals(PrefsStore.getGaid(), boot.params().get("gaid"));
        assertEquals("xzmnq", boot.params().get("pline"));
        assertTrue(new JSONObject(boot.body()).getBoolean("firstInstall"));

        resetSdk();
        // After a reset getInstance falls back to NoOpDataApi, and a start with a null context
        // leaves it so.
        assertTrue(NRDataApi.getInstance() instanceof NoOpDataApi);
        NRDataApi.startDataSDK(null, new NRConfig(), null);
        assertTrue(NRDataApi.getInstance() instanceof NoOpDataApi);
    }

    private static Map<String, Object> conversion(String status, boolean first, String campaign) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", status);
        data.put("is_first_launch", first);
        data.put("campaign", campaign);
        data.put("af_dp", "xzmnq://open?x=1");
        return data;
    }

    @Test
    public void conversionDataReportedOnFirstLaunchThenOnlyWhenChanged() throws Exception {
        NRDataApi api = NRDataApi.getInstance();
        api.conversionDataSuccess(conversion("Organic", true, "c0"));
        Map<String, Object> first = conversion("Non-organic", true, "c1");
        api.conversionDataSuccess(first);
        // The organic answer is not among the first two reports; the expected JSON is built by
        // JsonUtil's Gson from an equal map, so it must match the reported serialization exactly.
        assertEquals(Set.of("1 Conversion " + JsonUtil.getGson().toJson(conversion("Non-organic", true, "c1")),
                "1 DeepLink xzmnq://open?x=1"), attributions(server.await(ATTR, 2, 5000)));
        // The stored hash is the reported map's hashCode, which later answers are compared
        // against.
        assertEquals(first.hashCode(), PrefsStore.getConversionHash());

        api.conversionDataSuccess(conversion("Non-organic", false, "c1"));
        api.conversionDataSuccess(conversion("Non-organic", false, "c2"));
        // Asks for four within 1 s but expects three: the c1 repeat adds none and the c2 change
        // adds one, whose query still carries campaign c1.
        List<DataServer.Request> reports = server.await(ATTR, 4, 1000);
        assertEquals(3, reports.size());
        assertTrue(reports.get(2).body().contains("c2"));
        assertEquals("c1", reports.get(2).params().get("campaign"));
    }

    @Test
    public void checkAttributionReportsClipboardReferrerAndLaunchLink() throws Exception {
        Activity activity = withClip("xzmnq://clip?campaign=k1");
        InstallReferrerClient.setInstallReferrer("utm_source=ads&utm_campaign=r1");
        NRDataApi.getInstance().checkAttribution(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("xzmnq://launch?x=1")));
        // Runs work the check posted to the main looper before the reports are awaited.
        ShadowLooper.idleMainLooper();
        // The clipboard link and the launch intent are both reported as type 3 Launch, and the
        // referrer as type 2.
        assertEquals(Set.of("3 Launch xzmnq://clip?campaign=k1", "2 Referrer utm_source=ads&utm_campaign=r1",
                "3 Launch xzmnq://launch?x=1"), attributions(server.await(ATTR, 3, 5000)));
    }

    @Test
    public void checkClipReportsTheClipboardLink() throws Exception {
        // The clipboard text has surrounding spaces, and its link is still reported with extra set
        // to clipboard.
        NRDataApi.getInstance().checkClip(withClip(" xzmnq://clip?campaign=k2 "));
        ShadowLooper.idleMainLooper();
        DataServer.Request r = server.await(ATTR, 1, 5000).get(0);
        assertEquals("clipboard", new JSONObject(r.body()).getString("extra"));
        NRDataApi.getInstance().logEvent("after", null);
        // A later event carries the campaign taken from the clipboard link's query.
        assertEquals("k2", server.await(LOG, 1, 5000).get(0).params().get("campaign"));
    }

    @Test
    public void logEventGoesToSensorsAndToLogSenderAsJson() throws Exception {
        HashMap<String, Object> values = new HashMap<>();
        values.put("level", 3);
        NRDataApi.getInstance().logEvent("win", values);
        // SensorsDataAPI logs the event as "track", its name and the values as JSON, while the log
        // path receives them under event and properties.
        assertTrue(logs("SensorsDataAPI").contains("track win {\"level\":3}"));
        JSONObject log = new JSONObject(server.await(LOG, 1, 5000).get(0).body());
        assertEquals("win", log.getString("event"));
        assertEquals(3, log.getJSONObject("properties").getInt("level"));
    }

    @Test
    public void logPvIsRecordedOnTheWorkerThread() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("from", "home");
        NRDataApi.getInstance().logPV("shop", values);
        // The page view is posted to EventTracker's worker; idling its looper runs it, and the log
        // line names that thread.
        shadowOf(EventTracker.getInstance().worker.getLooper()).idle();
        assertTrue(logs("SensorsDataAPI").contains("$AppViewScreen shop {\"from\":\"home\"} on EventTracker"));
    }

    @Test
    public void logAdGoesToBothTrackersAndTypes3And4ToTheServer() throws Exception {
        NRDataApi api = NRDataApi.getInstance();
        api.logAd(1, "p1", "INTER", "a1", "max", "np", "cr", 0.5, null);
        api.logAd(3, "p3", "REWARDED", "a3", "max", "np", null, 0.25, null);
        // Asks for two ad reports within 1 s but expects one: only the type 3 ad reaches the ad
        // path, and without a creative_identifier key.
        List<DataServer.Request> ads = server.await(AD, 2, 1000);
        assertEquals(1, ads.size());
        JSONObject ad = new JSONObject(ads.get(0).body());
        assertEquals(3, ad.getInt("type"));
        assertFalse(ad.has("creative_identifier"));
        assertEquals(2, server.await(LOG, 2, 5000).size());
        // Both ads reach the log path, and SensorsDataAPI receives the null creative id as an
        // empty string.
        assertTrue(logs("SensorsDataAPI").contains("\"creative_identifier\":\"\""));
    }

    @Test
    public void nrConfigSettersChainAndClamp() throws Exception {
        NRConfig config = new NRConfig();
        // Each setter returns the same config, so calls chain.
        assertSame(config, config.setFlushInterval(2000).setFlushBulkSize(10).enableLog(true).setScheme("s"));
        // Values below the floor are raised: a flush interval of 2000 becomes 5000 and a bulk size
        // of 10 becomes 50.
        assertEquals(5000, field(NRConfig.class, config, "mFlushInterval"));
        assertEquals(50, field(NRConfig.class, config, "mFlushBulkSize"));
        config.setFlushInterval(8000).setFlushBulkSize(80).setLogEnable(false);
        // Values above the floor, 8000 and 80, are kept as given.
        assertEquals(8000, field(NRConfig.class, config, "mFlushInterval"));
        assertEquals(80, field(NRConfig.class, config, "mFlushBulkSize"));
        assertFalse(config.isLogEnabled());
        // With no fid set, the getter gives an empty string.
        assertEquals("", config.getFid());
    }

    @Test
    public void firstLaunchBootstrapsOnceAfterTheGaidAndALaterLaunchAtOnce() throws Exception {
        // The fresh install sends exactly one bootstrap.
        assertEquals(1, server.await(BOOT, 1, 5000).size());
        start(true);
        // A restart that keeps the preferences adds one more bootstrap, marked as not a first
        // install; asking for three within 1 s shows no third arrives.
        List<DataServer.Request> boots = server.await(BOOT, 3, 1000);
        assertEquals(2, boots.size());
        assertTrue(new JSONObject(boots.get(0).body()).getBoolean("firstInstall"));
        assertFalse(new JSONObject(boots.get(1).body()).getBoolean("firstInstall"));
    }

    @Test
    public void logSettingAppliesAfterTheStartSteps() throws Exception {
        ShadowLog.clear();
        start(false);
        // With logging off, the start-step line is still written under the NRData tag, but the
        // later conversion line is not.
        assertTrue(logs("NRData").contains("LogSender: events go to"));
        NRDataApi.getInstance().conversionDataSuccess(new HashMap<>());
        assertFalse(logs("NRData").contains("Conversion attribute"));
    }

    @Test
    public void referrerOnlyOncePerInstallAndOnlyLinksOfTheScheme() throws Exception {
        Activity activity = withClip("hello");
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/?campaign=x"));
        NRDataApi.getInstance().checkAttribution(activity, other);
        ShadowLooper.idleMainLooper();
        NRDataApi.getInstance().checkAttribution(activity, other);
        ShadowLooper.idleMainLooper();
        // The https link and the plain clipboard text give no Launch report; the two calls report
        // the referrer only once, and with none set in startSdk it is the organic referrer shown.
        assertEquals(Set.of("2 Referrer utm_source=google-play&utm_medium=organic"),
                attributions(server.await(ATTR, 2, 1000)));
    }
}
