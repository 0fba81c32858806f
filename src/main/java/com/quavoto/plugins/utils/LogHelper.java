/*
 * Writes info and error messages to Android's log under the shared tag PluginSDK.
 */
package com.quavoto.plugins.utils;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "PluginSDK";

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
