/** Stand-in for Google Play Billing's PurchasesUpdatedListener: the outcome of a billing flow (purchases is null unless OK). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
