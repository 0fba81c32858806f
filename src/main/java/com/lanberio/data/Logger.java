package com.lanberio.data;

import android.util.Log;

/**
 * The data SDK's log: printed only while LogSender's log setting is on.
 */
public class Logger {
    private static final String TAG = "NRData";

    public static void info(String msg) {
        if (LogSender.getInstance().logEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (LogSender.getInstance().logEnabled) {
            Log.e(TAG, msg);
        }
    }
}
