/*
 * Holds process-wide settings: a debug flag taken from the build, and the current context, which
 * is null until setContext is first called.
 */
package com.quavoto.plugins.utils;

import android.content.Context;

import com.cocos.demo.BuildConfig;

/**
 * Title:运行环境，context 为当前 Activity（启动时先为 Application）
 */
public class AppConfig {
    public static boolean isDebugModel = BuildConfig.DEBUG;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }
}
