/*
 * Writes debug lines under the "NyLog" tag, passing the message on unchanged.
 */
package com.ny.data;

import android.util.Log;

public class NyLog {

    private static final String TAG = "NyLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
