package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

/** Stand-in for AppsFlyer's ad revenue connector: each ad revenue is logged with its values (tag "AppsFlyerAdRevenue"). */
public class AppsFlyerAdRevenue {
    private static final String TAG = "AppsFlyerAdRevenue";

    private AppsFlyerAdRevenue() {
    }

    /**
     * The argument is ignored and nothing is set up here, whereas AppsFlyer's initialize sets up
     * the connector.
     */
    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        Log.i(TAG, "initialize");
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    double revenue, Map<String, String> additionalParameters) {
        Log.i(TAG, "logAdRevenue " + monetizationNetwork + " " + mediationNetwork + " " + revenue + " "
                + currency.getCurrencyCode() + " " + additionalParameters);
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
