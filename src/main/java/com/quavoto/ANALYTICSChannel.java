/*
 * Forwards analytics events to Firebase Analytics and, when config enables them, fetches Firebase
 * Remote Config and shows a crash-test button. The constructor only registers lifecycle hooks with
 * CycleManager. Application creation registers an activity hook, and each activity creation
 * refreshes the shared FirebaseAnalytics field that sendEvent and the level helpers log through.
 * Events must therefore arrive after an activity has been created. sendEvent turns a map of values
 * into a Bundle through hashMapToBundle before logging it.
 */
package com.quavoto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.quavoto.analytics.R;
import com.quavoto.plugins.PluginAnalytics;
import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.utils.BannerUtil;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;

import java.util.HashMap;
import java.util.Map;

public class ANALYTICSChannel extends ChannelAdapt {
    /**
     * Assigned only inside the activity-creation hook, and each method here that logs an event
     * dereferences it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public ANALYTICSChannel() {
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt() {
            @Override
            public void onApplicationCreate(Application application) {
                CycleManager.addActivityCycle(new ActivityCycleAdapt() {
                    @Override
                    public void onActivityCreate(Context activity) {
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        // Any configured value other than "0" turns the feature on. The cast below
                        // needs the created context to be an Activity.
                        if (!"0".equals(PropertyHelper.readConfig(activity, "remoteConfig", "0"))) {
                            initRemoteConfig((Activity) activity);
                        }
                        if (!"0".equals(PropertyHelper.readConfig(activity, "crashTest", "0"))) {
                            // The button is appended to the BannerUtil container at full width.
                            // Tapping it throws an uncaught RuntimeException on the UI thread,
                            // which crashes the app.
                            Button btn = new Button(activity);
                            btn.setText("Test Crash");
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    throw new RuntimeException("Test Crash");
                                }
                            });
                            BannerUtil.getContainer().addView(btn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies a one-hour minimum fetch interval (3600 s) and the XML defaults, then fetches and
     * activates remote values. The listener is tied to the activity, so the Tasks API drops it if
     * the activity stops before the fetch completes. On success it logs whether activation changed
     * anything and dumps every current value as JSON; on failure it only logs.
     */
    void initRemoteConfig(Activity activity) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    LogHelper.printI("Fetch and activate succeeded " + updated);
                    Map<String, FirebaseRemoteConfigValue> map = mFirebaseRemoteConfig.getAll();
                    LogHelper.printI(new Gson().toJson(map));
                } else {
                    LogHelper.printI("Fetch failed");
                }
            }
        });
    }

    @Override
    public void sendEvent(Context activity, String eventName, Object values) {
        LogHelper.printE("sendEvent," + eventName + "," + values);
        // The REVENUE case has no body, so every event name, revenue included, continues to the
        // same logging path below.
        switch (eventName) {
            case PluginAnalytics.EventName.REVENUE:

                break;
        }
        Bundle sendData = new Bundle();
        // With null values an empty Bundle is logged. Otherwise values must be a HashMap with
        // String keys, or the cast fails.
        if (values != null) {
            sendData = hashMapToBundle((HashMap) values);
        }
        mFirebaseAnalytics.logEvent(eventName, sendData);
    }

    /**
     * Copies each entry into a Bundle according to its runtime type: String, Integer, Boolean,
     * Double, Long and nested Bundle are supported. Any other type, such as a Float or a List,
     * throws IllegalArgumentException, and the whole event is then not logged. Example: {"level":
     * 3, "win": true} becomes putInt("level", 3) and putBoolean("win", true).
     */
    private Bundle hashMapToBundle(HashMap<String, Object> hashMap) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (int) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (double) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (long) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else {
                throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
            }
        }
        return bundle;
    }

    /**
     * Logs level_start with the level name. finishLevel and failLevel both log level_end and
     * differ only in the long success flag, 1 or 0.
     */
    private void startLevel(String levelName) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        mFirebaseAnalytics.logEvent("level_start", bundle);
    }

    private void finishLevel(String levelName) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putLong("success", 1);
        mFirebaseAnalytics.logEvent("level_end", bundle);
    }

    private void failLevel(String levelName) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putLong("success", 0);
        mFirebaseAnalytics.logEvent("level_end", bundle);
    }
}
