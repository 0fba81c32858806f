/** Stand-in for Google Play Billing's QueryPurchasesParams: the stand-in store holds in-app products only, so the type selects nothing else. */
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
