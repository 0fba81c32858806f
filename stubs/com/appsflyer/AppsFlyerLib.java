package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's AppsFlyerLib: there is no AppsFlyer server here, so start succeeds
 * with any non-empty dev key and the conversion data is organic (af_status "Organic") unless a
 * test set other data with setConversionDataForTest; is_first_launch is true on the install's
 * first start only. Listeners run on the main thread; events are logged (tag "AppsFlyer").
 */
public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final int NO_DEV_KEY = 41;
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private static Map<String, Object> testConversionData;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** Test hook: the conversion data every later start delivers; null restores organic data. */
    public static void setConversionDataForTest(Map<String, Object> conversionData) {
        testConversionData = conversionData;
    }

    public void setDebugLog(boolean debug) {
        Log.i(TAG, "setDebugLog " + debug);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init " + devKey);
        conversionListener = listener;
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (devKey == null || devKey.isEmpty()) {
            Log.i(TAG, "start: no dev key");
            main.post(() -> listener.onError(NO_DEV_KEY, "No dev key"));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        Map<String, Object> data = new HashMap<>();
        if (testConversionData != null) {
            data.putAll(testConversionData);
        } else {
            data.put("af_status", "Organic");
        }
        data.put("is_first_launch", firstLaunch);
        Log.i(TAG, "start " + devKey + ", conversion data " + data);
        AppsFlyerConversionListener conversion = conversionListener;
        main.post(() -> {
            listener.onSuccess();
            if (conversion != null) {
                conversion.onConversionDataSuccess(data);
            }
        });
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
