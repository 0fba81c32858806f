package com.appsflyer;

import java.util.Map;

/** Stand-in for AppsFlyer's AppsFlyerConversionListener: receives the install's conversion data. */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
