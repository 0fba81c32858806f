/**
 * Stand-in for Sensors Analytics' SensorsDataAPI: no Sensors server here, so tracked events and
 * page views are logged (tag "SensorsDataAPI"). The anonymous id is made once per install and kept
 * in SharedPreferences; with no login the distinct id is the anonymous id.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static SensorsDataAPI instance;

    private final SharedPreferences prefs;

    private SensorsDataAPI(Context context) {
        prefs = context.getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(context.getApplicationContext());
        Log.i(TAG, "start: server " + options.serverUrl + ", flush " + options.flushBulkSize + " events / "
                + options.flushInterval + " ms, auto track " + options.autoTrackEventType);
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void trackFragmentAppViewScreen() {
        Log.i(TAG, "fragment page views tracked");
    }

    public synchronized String getAnonymousId() {
        String id = prefs.getString("anonymous_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("anonymous_id", id).apply();
        }
        return id;
    }

    public String getDistinctId() {
        return getAnonymousId();
    }

    public void track(String eventName, JSONObject properties) {
        Log.i(TAG, "track " + eventName + " " + properties);
    }

    public void trackViewScreen(String url, JSONObject properties) {
        Log.i(TAG, "$AppViewScreen " + url + " " + properties + " on " + Thread.currentThread().getName());
    }
}
