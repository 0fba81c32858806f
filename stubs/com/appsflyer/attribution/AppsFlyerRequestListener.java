package com.appsflyer.attribution;

/** Stand-in for AppsFlyer's AppsFlyerRequestListener: told whether a request succeeded. */
public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String error);
}
