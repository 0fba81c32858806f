/*
 * Holds the process-wide context, launch time and pline in static fields, and builds the query
 * parameters added to every data-server request. The context must be set before PrefsStore is
 * used, because each PrefsStore call opens its preferences through it.
 */
package com.lanberio.data;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * The data SDK's settings for this process, and the parameters sent with each request.
 */
public class DataConfigStore {
    private static Context context;
    /**
     * PrefsStore.update writes this value as launch_time, so it should be set before update runs.
     */
    private static long startTime;
    private static String pline;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static void setPline(String line) {
        pline = line;
    }

    /**
     * A new map is built on each call, so values are read at that moment. Entries can be null, for
     * example when pline or campaign has not been set yet.
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pline", pline);
        params.put("channel", PrefsStore.getChannelCode());
        params.put("gaid", PrefsStore.getGaid());
        params.put("androidId", DeviceInfo.androidId);
        // The distinct id comes from the Sensors Analytics SDK, whose shared instance this call
        // needs.
        params.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
        params.put("os", DeviceInfo.getOs());
        params.put("model", DeviceInfo.getModel());
        params.put("campaign", AttributionManager.campaign);
        return params;
    }
}
