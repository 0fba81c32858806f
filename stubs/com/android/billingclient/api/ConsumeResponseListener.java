/** Stand-in for Google Play Billing's ConsumeResponseListener: the answer of consumeAsync. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
