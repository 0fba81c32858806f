/** Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: the answer of acknowledgePurchase. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
