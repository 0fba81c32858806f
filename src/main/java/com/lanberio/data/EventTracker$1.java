package com.lanberio.data;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

/**
 * A page view, recorded when the tracker's worker runs it.
 */
public class EventTracker$1 implements Runnable {
    private final String page;
    private final Map<String, Object> map;

    public EventTracker$1(EventTracker tracker, String page, Map<String, Object> map) {
        this.page = page;
        this.map = map;
    }

    @Override
    public void run() {
        SensorsDataAPI.sharedInstance().trackViewScreen(page, EventTracker.toJson(map));
    }
}
