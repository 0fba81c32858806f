/*
 * Writes debug lines under the "PayLog" tag; String.valueOf turns a null message into the text
 * "null".
 */
package com.nr.pay.utils;

import android.util.Log;

public class PayLog {

    private static final String TAG = "PayLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
