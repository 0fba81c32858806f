/** Stand-in for Google Play Billing's Purchase: one purchase owned in the stand-in store of BillingClient. */
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    private final String purchaseToken;
    private final String orderId;
    private final boolean acknowledged;

    Purchase(String productId, String purchaseToken, String orderId, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.acknowledged = acknowledged;
    }

    Purchase acknowledged() {
        return new Purchase(productId, purchaseToken, orderId, true);
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /**
     * Always PURCHASED in this stub; the library can also report PENDING or UNSPECIFIED_STATE.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Holds only four fields; Play's purchase JSON carries more, such as package name and purchase
     * time.
     */
    public String getOriginalJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderId", orderId);
        json.put("productId", productId);
        json.put("purchaseToken", purchaseToken);
        json.put("acknowledged", acknowledged);
        return new JSONObject(json).toString();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }
}
