/*
 * Wraps the private "nr_data" SharedPreferences for launch time, channel code, pline, report URL,
 * advertising id, a referrer-checked flag and a conversion hash. Each call opens the preferences
 * through DataConfigStore's context, which must be set first. init must run before update in a
 * launch, because the first-install flag is computed from whether launch_time already exists.
 */
package com.lanberio.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The data SDK's values kept across launches, in SharedPreferences.
 */
public class PrefsStore {
    private static boolean firstInstall;

    private static SharedPreferences prefs() {
        // Every accessor goes through this, so a missing context fails on any call.
        return DataConfigStore.getContext().getSharedPreferences("nr_data", Context.MODE_PRIVATE);
    }

    /**
     * Decides whether this launch is the install's first: no launch has been recorded yet.
     */
    public static void init() {
        // Cached once per process, so the flag stays true for the whole first launch even after
        // update writes launch_time.
        firstInstall = !prefs().contains("launch_time");
    }

    /**
     * Records this launch.
     */
    public static void update() {
        // apply writes asynchronously, so the value is in memory at once but reaches disk later.
        prefs().edit().putLong("launch_time", DataConfigStore.getStartTime()).apply();
    }

    public static boolean isFirstInstall() {
        return firstInstall;
    }

    public static String getChannelCode() {
        // Null when no channel code was ever stored.
        return prefs().getString("channel_code", null);
    }

    public static void setChannelCode(String channelCode) {
        prefs().edit().putString("channel_code", channelCode).apply();
    }

    public static String getPline() {
        return prefs().getString("pline", null);
    }

    public static void setPline(String pline) {
        prefs().edit().putString("pline", pline).apply();
    }

    public static String getReportUrl() {
        // Null when never stored; no setter for it is declared in this class.
        return prefs().getString("report_url", null);
    }

    public static String getGaid() {
        return prefs().getString("gaid", null);
    }

    public static void setGaid(String gaid) {
        prefs().edit().putString("gaid", gaid).apply();
    }

    public static boolean isReferrerChecked() {
        // False until setReferrerChecked has run once in this install.
        return prefs().getBoolean("referrer_checked", false);
    }

    public static void setReferrerChecked() {
        prefs().edit().putBoolean("referrer_checked", true).apply();
    }

    public static void saveConversionHash(int hash) {
        prefs().edit().putInt("conversion_hash", hash).apply();
    }

    public static int getConversionHash() {
        // Returns 0 when no hash has been saved.
        return prefs().getInt("conversion_hash", 0);
    }
}
