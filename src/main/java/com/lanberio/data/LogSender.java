/*
 * Holds two switches in a singleton: active gates whether track sends events, and logEnabled gates
 * Logger's output. track wraps each event with its properties and a millisecond timestamp, then
 * posts it asynchronously with the common params to reportUrl. init fills in a default path when
 * no report URL was set.
 */
package com.lanberio.data;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each tracked event to the report URL while active, and holds the SDK's log setting.
 */
public class LogSender {
    private static final String REPORT_PATH = "hwycclient/app/log/report";
    private static LogSender instance;
    private static String reportUrl;

    /**
     * While false, track returns at once and nothing is sent.
     */
    public boolean active;
    /**
     * Package-visible so that Logger can read it.
     */
    boolean logEnabled;

    public static synchronized LogSender getInstance() {
        if (instance == null) {
            instance = new LogSender();
        }
        return instance;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    /**
     * Without a stored report URL, events go to the data server's report path.
     */
    public static void init(Context context) {
        // This keeps an earlier setReportUrl value and only fills a null or empty one.
        if (TextUtils.isEmpty(reportUrl)) {
            reportUrl = REPORT_PATH;
        }
    }

    /**
     * Only logs where events go; it does not change active.
     */
    public static void start() {
        Logger.info("LogSender: events go to " + reportUrl);
    }

    public void track(String event, JSONObject properties) throws JSONException {
        if (!active) {
            return;
        }
        JSONObject log = new JSONObject();
        log.put("event", event);
        log.put("properties", properties);
        // The client's wall-clock time in milliseconds at the moment of tracking.
        log.put("time", System.currentTimeMillis());
        // reportUrl is resolved against the data server URL, so the default path lands under the
        // server and an absolute URL replaces it.
        HttpRequest request = HttpRequestBuilder.getInstance().path(reportUrl).body(log.toString());
        request.commonParams = DataConfigStore.getCommonParams();
        request.newCall().enqueue(new AttributionManager.ReportCallback(AttributionManager.getInstance()));
    }
}
