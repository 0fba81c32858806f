/*
 * Runs work on the main thread: inline when the caller is already on it, otherwise posted to a
 * main-looper Handler so it runs later.
 */
package com.quavoto.plugins.utils;

import android.os.Handler;
import android.os.Looper;

public class GlobalHandler {
    private static final GlobalHandler instance = new GlobalHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GlobalHandler getInstance() {
        return instance;
    }

    public void executeOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
