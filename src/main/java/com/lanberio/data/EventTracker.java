/*
 * Sends custom events to Sensors Analytics on the caller's thread. Page views are wrapped in
 * PageViewTask, which callers post to the singleton's worker Handler so that they run on a
 * dedicated looper thread. Both paths turn a possibly null map into JSON properties the same way.
 */
package com.lanberio.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

/**
 * Hands events to Sensors Analytics; page views run on its own worker thread.
 */
public class EventTracker {
    private static EventTracker instance;

    /**
     * A Handler on its own HandlerThread; Runnables posted to it run one at a time, in order.
     */
    public final Handler worker;

    private EventTracker() {
        HandlerThread thread = new HandlerThread("EventTracker");
        // The thread must be started before getLooper, which waits for the thread's looper to
        // exist.
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(String event, Map<String, Object> map) {
        // Runs on whichever thread calls it; only PageViewTask is meant for the worker.
        SensorsDataAPI.sharedInstance().track(event, toJson(map));
    }

    static JSONObject toJson(Map<String, Object> map) {
        // A null map gives an empty JSON object, so events without properties still carry a valid
        // object.
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    /**
     * A page view, recorded when the tracker's worker runs it.
     */
    public static class PageViewTask implements Runnable {
        private final String page;
        private final Map<String, Object> map;

        public PageViewTask(EventTracker tracker, String page, Map<String, Object> map) {
            this.page = page;
            this.map = map;
        }

        @Override
        public void run() {
            // Runs on the thread that executes the task; posting it to the worker keeps page views
            // off the caller's thread.
            SensorsDataAPI.sharedInstance().trackViewScreen(page, EventTracker.toJson(map));
        }
    }
}
