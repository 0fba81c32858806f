package com.google.android.play.core.assetpacks;

import android.content.Context;

/** Stand-in for Play asset delivery's AssetPackManagerFactory: one manager an app, whose listeners hear every pack. */
public class AssetPackManagerFactory {
    private static AssetPackManager instance;

    public static synchronized AssetPackManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AssetPackManager(app);
        }
        return instance;
    }
}
