/*
 * Public entry point of the data SDK: a lazily created singleton whose creation runs the
 * base-class setup and then routes app calls to the attribution manager, the event tracker, the
 * log sender and the backend. Events and ad records fan out to several of these sinks, and some ad
 * records and the user bootstrap are also queued as HTTP requests. Attribution input arrives
 * through clipboard checks, a one-time install-referrer query, launch links and conversion data,
 * all passed on to AttributionManager. startDataSDK must run before getInstance() returns a live
 * instance.
 */
package com.nr.datalog.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.nr.datalog.global.InitListener;
import com.nr.datalog.global.NRConfig;
import com.lanberio.data.AttributeReporter;
import com.lanberio.data.AttributionManager;
import com.lanberio.data.BaseDataApi;
import com.lanberio.data.DataConfigStore;
import com.lanberio.data.DeviceInfo;
import com.lanberio.data.EventTracker;
import com.lanberio.data.HttpRequest;
import com.lanberio.data.HttpRequestBuilder;
import com.lanberio.data.JsonUtil;
import com.lanberio.data.LogSender;
import com.lanberio.data.Logger;
import com.lanberio.data.NoOpDataApi;
import com.lanberio.data.PrefsStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NRDataApi extends BaseDataApi {

    /**
     * Stays null until startDataSDK gets a non-null context and config. It is written only under
     * the class lock.
     */
    private static NRDataApi nrDataApi;
    private Context mContext;

    public NRDataApi() {
    }

    public NRDataApi(Context context, NRConfig nrConfig, InitListener listener) {
        super(context, nrConfig, listener);
        // Assigned only after super(...) returns, so setupUserInfo, which the base constructor
        // calls, runs before this field is set.
        this.mContext = context;
    }

    public static void startDataSDK(Context context, NRConfig nrConfig, InitListener listener) {
        getInstance(context, nrConfig, listener);
    }

    private static NRDataApi getInstance(Context context, NRConfig nrConfig, InitListener listener) {
        // Returns a fresh NoOpDataApi that is not stored, so a later call with valid arguments
        // still builds the real singleton.
        if (context == null || nrConfig == null) {
            return new NoOpDataApi();
        }

        synchronized (NRDataApi.class) {
            Context appContext = context.getApplicationContext();
            // First caller wins. Later calls with a different config or listener get the existing
            // instance, and their arguments are ignored.
            if (nrDataApi == null) {
                nrDataApi = new NRDataApi(appContext, nrConfig, listener);
            }
            return nrDataApi;
        }
    }

    public static NRDataApi getInstance() {
        // Before startDataSDK, each call returns a new NoOpDataApi rather than a shared one.
        if (nrDataApi == null) {
            return new NoOpDataApi();
        }
        return nrDataApi;
    }

    public void checkAttribution(final Activity activity, final Intent intent) {
        AttributionManager.getInstance().prepareCheck();
        // On Android 10 and later, the check is posted to the decor view's queue so it runs later
        // on the UI thread. On those versions clipboard reads succeed only while the app's window
        // has focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getWindow().getDecorView().post(() -> checkHWDBS(intent, activity));
        } else {
            checkHWDBS(intent, activity);
        }
    }

    /**
     * Same deferral as checkAttribution, but it only checks the clipboard: no install referrer and
     * no launch-link handling.
     */
    public void checkClip(final Activity activity) {
        AttributionManager.getInstance().prepareCheck();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getWindow().getDecorView().post(() -> AttributionManager.getInstance().checkClipboard(activity));
        } else {
            AttributionManager.getInstance().checkClipboard(activity);
        }
    }

    /**
     * Runs in order: clipboard, then install referrer, then the intent's data URI.
     */
    private void checkHWDBS(Intent intent, final Activity activity) {
        AttributionManager.getInstance().checkClipboard(activity);
        // Query the install referrer once, on first install only
        if (PrefsStore.isFirstInstall() && !PrefsStore.isReferrerChecked() && activity != null) {
            PrefsStore.setReferrerChecked();
            InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
            client.startConnection(new AttributionManager.InstallReferrerListener(AttributionManager.getInstance(), client));
        }
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            // Handle launch links whose scheme matches the configured one
            if (scheme != null && scheme.startsWith(AttributionManager.getInstance().scheme)) {
                AttributionManager.getInstance().handleLaunchUri(data, "");
            }
        }
    }

    public void setupUserInfo() {
        // On a first install with no GAID stored yet, nothing is sent. Otherwise the bootstrap
        // goes out with the current firstInstall flag.
        if (PrefsStore.isFirstInstall() && TextUtils.isEmpty(PrefsStore.getGaid())) {
            Logger.info("\u9996\u6b21\u542f\u52a8\uff0cGAID\u4e3a\u7a7a\uff0c\u7b49\u5f85\u521d\u59cb\u5316\u7528\u6237\u4fe1\u606f");
            return;
        }
        try {
            String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
            String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
            boolean firstInstall = PrefsStore.isFirstInstall();
            JSONObject userObject = new JSONObject();
            userObject.put("firstInstall", firstInstall);
            userObject.put("anonymousId", anonymousId);
            userObject.put("distinctId", distinctId);
            userObject.put("os", DeviceInfo.getOs());
            userObject.put("sysModel", DeviceInfo.getModel());
            // The body holds the analytics SDK's distinct and anonymous IDs plus OS and model. The
            // call is queued asynchronously with the common params, and its result goes to
            // BootstrapCallback. Any exception is logged and swallowed, so it never reaches the
            // base constructor.
            HttpRequest request = HttpRequestBuilder.getInstance().path("hwycclient/app/bootstrap").body(userObject.toString());
            request.commonParams = DataConfigStore.getCommonParams();
            request.newCall().enqueue(new AttributionManager.BootstrapCallback(AttributionManager.getInstance()));
        } catch (Exception e) {
            Logger.info("Exception:: msg = " + e.getMessage());
        }
    }

    public void logPV(String page, HashMap<String, Object> map) {
        EventTracker tracker = EventTracker.getInstance();
        // Only queues a PageViewTask on the tracker's worker, so the page view is recorded after
        // this returns. Unlike logEvent, nothing goes to LogSender.
        tracker.worker.post(new EventTracker.PageViewTask(tracker, page, map));
    }

    public void logEvent(String event, HashMap<String, Object> map) {
        // EventTracker gets the raw map, and LogSender gets a JSON copy made by a Gson round-trip.
        // A null map becomes an empty JSON object. A JSONException skips only the LogSender copy,
        // because the tracker has already been called.
        EventTracker.getInstance().logEvent(event, map);

        try {
            JSONObject jsonObject = null;
            if (map == null) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(JsonUtil.getGson().toJson(map));
            }

            LogSender.getInstance().track(event, jsonObject);
        } catch (JSONException exception) {
            Logger.info("JSONException");
        }
    }

    /**
     * Records an ad under the event name "adinfosj" with the tracker and the log sender on every
     * call, and posts it to the backend only for type 3 or 4. For example, type 3 reaches all
     * three, while type 1 stops after LogSender.
     */
    public void logAd(int type, String position, String ad_style, String ad_id, String ad_source,
                      String network_placement, String creative_identifier, double revenue, String error_code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("position", AttributeReporter.orEmpty(position));
        map.put("ad_style", AttributeReporter.orEmpty(ad_style));
        map.put("ad_id", AttributeReporter.orEmpty(ad_id));
        map.put("ad_source", AttributeReporter.orEmpty(ad_source));
        map.put("network_placement", AttributeReporter.orEmpty(network_placement));
        map.put("creative_identifier", AttributeReporter.orEmpty(creative_identifier));
        map.put("revenue", revenue);
        map.put("error_code", AttributeReporter.orEmpty(error_code));
        EventTracker.getInstance().logEvent("adinfosj", map);

        JSONObject o = new JSONObject();
        try {
            // JSONObject.put throws JSONException for NaN or infinite revenue. That skips the
            // LogSender copy here, and for types 3 and 4 it also skips the backend report.
            o.put("type", type);
            o.put("position", AttributeReporter.orEmpty(position));
            o.put("ad_style", AttributeReporter.orEmpty(ad_style));
            o.put("ad_id", AttributeReporter.orEmpty(ad_id));
            o.put("ad_source", AttributeReporter.orEmpty(ad_source));
            o.put("network_placement", AttributeReporter.orEmpty(network_placement));
            o.put("creative_identifier", AttributeReporter.orEmpty(creative_identifier));
            o.put("revenue", revenue);
            o.put("error_code", AttributeReporter.orEmpty(error_code));
            LogSender.getInstance().track("adinfosj", o);
        } catch (JSONException e) {
            Logger.info("JSONException");
        }
        if (type == 3 || type == 4) {
            try {
                JSONObject adObject = new JSONObject();
                adObject.put("type", type);
                // Raw arguments are used here. org.json drops a key whose value is null, so a null
                // argument leaves its key out of the report body.
                adObject.put("position", position);
                adObject.put("ad_style", ad_style);
                adObject.put("ad_id", ad_id);
                adObject.put("ad_source", ad_source);
                adObject.put("network_placement", network_placement);
                adObject.put("creative_identifier", creative_identifier);
                adObject.put("revenue", revenue);
                adObject.put("error_code", error_code);
                HttpRequest request = HttpRequestBuilder.getInstance().path("hwycclient/app/ad/report").body(adObject.toString());
                request.commonParams = DataConfigStore.getCommonParams();
                request.newCall().enqueue(new AttributionManager.ReportCallback(AttributionManager.getInstance()));
            } catch (Exception e) {
                Logger.info("Exception:: msg = " + e.getMessage());
            }
        }
    }

    public void conversionDataSuccess(Map<String, Object> conversionData) {
        // A null map, or a missing af_status or is_first_launch, ends the method with no report.
        // Only a status of exactly "Non-organic" is acted on, and any other status is just logged.
        if (null != conversionData) {
            try {
                String conversionDataString = JsonUtil.getGson().toJson(conversionData);
                Logger.info("AttributeHelper::: Conversion attribute: " + conversionDataString);
                Object af_status = conversionData.get("af_status");
                if (null == af_status) {
                    Logger.info("AttributeHelper::: Conversion: af_status is null");
                    return;
                }
                String status = af_status.toString();
                Logger.info("AttributeHelper::: Conversion: status" + " is " + status);
                if (status.equals("Non-organic")) {
                    Object objIsFirst = conversionData.get("is_first_launch");
                    if (null == objIsFirst) {
                        Logger.info("AttributeHelper::: Conversion: is_first_launch is null");
                        return;
                    }
                    // Compares the string form, so a Boolean true and the string "true" both
                    // count, but "TRUE" does not.
                    boolean isFirst = objIsFirst.toString().equals("true");
                    if (isFirst) {
                        String channel = "";
                        Object campaign = conversionData.get("campaign");
                        if (null != campaign) {
                            channel = campaign.toString();
                        }
                        Logger.info("AttributeHelper::: Conversion: First Launch");
                        // The reported string was serialised before is_first_launch is removed
                        // below, so it still contains that key.
                        AttributeReporter.report("1", "Conversion", conversionDataString, "");
                        Object afdp = conversionData.get("af_dp");
                        Object deepLinkValue = conversionData.get("deep_link_value");
                        String uri = "";
                        // af_dp wins when it passes isValidLink; otherwise deep_link_value is
                        // tried. If neither is valid, only handleCampaign runs with the campaign.
                        if (null != afdp && AttributionManager.getInstance().isValidLink(afdp.toString())) {
                            uri = afdp.toString();
                        } else if (null != deepLinkValue && AttributionManager.getInstance().isValidLink(deepLinkValue.toString())) {
                            uri = deepLinkValue.toString();
                        }
                        if (!TextUtils.isEmpty(uri)) {
                            Uri parseUri = Uri.parse(uri);
                            AttributionManager.getInstance().handleConversionUri(parseUri, channel);
                            AttributionManager.setCampaign(channel);
                        } else {
                            AttributionManager.getInstance().handleCampaign(channel);
                        }
                        // Removed before hashing so the same payload hashes equally on first and
                        // later launches. The caller's map is modified in place.
                        conversionData.remove("is_first_launch");
                        int hash = conversionData.hashCode();
                        Logger.info("AttributeHelper::: Conversion hashCode: " + hash);
                        PrefsStore.saveConversionHash(hash);
                    } else {
                        Logger.info("AttributeHelper::: Conversion: Not First Launch");
                        conversionData.remove("is_first_launch");
                        int hash = conversionData.hashCode();
                        Logger.info("AttributeHelper::: Conversion hashCode: " + hash);
                        int keep = PrefsStore.getConversionHash();
                        // Map.hashCode is the sum of the entry hashes, so an unchanged payload
                        // matches the saved hash and is not reported again. A changed payload is
                        // reported and its hash replaces the saved one.
                        if (keep != hash) {
                            AttributeReporter.report("1", "Conversion", conversionDataString, "");
                            PrefsStore.saveConversionHash(hash);
                        }
                    }
                } else {
                    Logger.info("AttributeHelper::: Conversion: This is an organic install.");
                }
            } catch (Exception ex) {
                // Any exception on this path, including from the attribution manager, is logged
                // without detail and swallowed.
                Logger.error("Exception: onConversionDataSuccess");
            }
        }

    }

}
