/**
 * Stand-in for Google Play Billing's BillingClient: a process-wide in-memory store in place of
 * Google Play. Callbacks are delivered synchronously on the calling thread.
 * With nothing set by a test the store sells nothing: setup answers OK, product queries answer OK
 * with an empty list, and a billing flow answers USER_CANCELED (unpaid).
 * Test hooks (only a test's own call sets the store):
 *   addProductForTest(String productId, String formattedPrice) lists an in-app product;
 *   setPurchaseResultForTest(int responseCode) is the answer of later billing flows (OK buys a
 *     listed product, which stays owned until consumed);
 *   addOwnedPurchaseForTest(String productId) returns a purchase owned from before, not acknowledged;
 *   resetStoreForTest() empties the catalogue and owned purchases and restores USER_CANCELED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static int purchaseResult = BillingResponseCode.USER_CANCELED;
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String price = catalogue.get(product.productId);
            if (price != null && connected) {
                found.add(new ProductDetails(product.productId, price));
            }
        }
        responseListener.onProductDetailsResponse(result(true), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = connected ? purchaseResult : BillingResponseCode.SERVICE_DISCONNECTED;
        List<Purchase> bought = null;
        if (code == BillingResponseCode.OK) {
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            if (!catalogue.containsKey(productId)) {
                code = BillingResponseCode.ITEM_UNAVAILABLE;
            } else if (owned.values().stream().anyMatch(p -> p.getProducts().contains(productId))) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else {
                bought = Collections.singletonList(addOwnedPurchaseForTest(productId));
            }
        }
        BillingResult billingResult = new BillingResult(code);
        listener.onPurchasesUpdated(billingResult, bought);
        return billingResult;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = connected ? owned.get(params.purchaseToken) : null;
        if (purchase != null) {
            owned.put(params.purchaseToken, purchase.acknowledged());
        }
        responseListener.onAcknowledgePurchaseResponse(result(purchase != null));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = connected ? owned.remove(params.purchaseToken) : null;
        responseListener.onConsumeResponse(result(purchase != null), params.purchaseToken);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = connected ? new ArrayList<>(owned.values()) : new ArrayList<>();
        responseListener.onQueryPurchasesResponse(result(true), purchases);
    }

    /** OK when done, ITEM_NOT_OWNED when the purchase is not owned, SERVICE_DISCONNECTED when not connected. */
    private BillingResult result(boolean done) {
        if (!connected) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        return new BillingResult(done ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static void addProductForTest(String productId, String formattedPrice) {
        catalogue.put(productId, formattedPrice);
    }

    public static void setPurchaseResultForTest(int responseCode) {
        purchaseResult = responseCode;
    }

    public static Purchase addOwnedPurchaseForTest(String productId) {
        orders++;
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(),
                String.format("GPA.0000-0000-0000-%05d", orders), false);
        owned.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    public static void resetStoreForTest() {
        catalogue.clear();
        owned.clear();
        purchaseResult = BillingResponseCode.USER_CANCELED;
    }
}
