package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Cocos Creator 3 engine's CocosHelper: no game thread here, so work for it runs on the main looper. */
public class CocosHelper {

    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
