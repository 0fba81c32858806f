/*
 * Builds one attribution report as a JSON body of type, source, data and extra, and posts it to
 * the data server's attribution path with the common params in the query string. The post is
 * queued asynchronously, and its answer is only logged by AttributionManager.ReportCallback.
 */
package com.lanberio.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts each attribution found to the data server.
 */
public class AttributeReporter {

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * type: "1" conversion data, "2" install referrer, "3" launch link.
     */
    public static void report(String type, String source, String data, String extra) {
        try {
            JSONObject body = new JSONObject();
            body.put("type", type);
            body.put("source", source);
            body.put("data", data);
            body.put("extra", extra);
            // The relative path is resolved against the server URL held by HttpRequestBuilder.
            HttpRequest request = HttpRequestBuilder.getInstance().path("hwycclient/app/attribution/report").body(body.toString());
            // The params are read now, so a campaign set after this call, such as the referrer's
            // utm_campaign, is not in this request.
            request.commonParams = DataConfigStore.getCommonParams();
            request.newCall().enqueue(new AttributionManager.ReportCallback(AttributionManager.getInstance()));
        } catch (JSONException e) {
            // A JSON failure drops the report and only logs it; nothing is retried.
            Logger.error("AttributeReporter: " + e.getMessage());
        }
    }
}
