package com.appsflyer.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AppsFlyer's purchase connector: no store transactions reach it here, so it only
 * logs that it observes, with the settings it was built with (tag "AppsFlyerPurchase").
 */
public class PurchaseClient {
    private final Store store;
    private final boolean autoLogInApps;
    private final boolean sandbox;

    private PurchaseClient(Builder builder) {
        store = builder.store;
        autoLogInApps = builder.autoLogInApps;
        sandbox = builder.sandbox;
    }

    public void startObservingTransactions() {
        Log.i("AppsFlyerPurchase", "observing transactions store=" + store + " autoLogInApps=" + autoLogInApps + " sandbox=" + sandbox);
    }

    public static class Builder {
        private final Store store;
        private boolean autoLogInApps;
        private boolean sandbox;

        public Builder(Context context, Store store) {
            this.store = store;
        }

        public Builder autoLogInApps(boolean autoLogInApps) {
            this.autoLogInApps = autoLogInApps;
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient(this);
        }
    }
}
