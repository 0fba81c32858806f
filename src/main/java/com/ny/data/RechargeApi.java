/*
 * Connects a BillingClient and then branches once setup finishes. A SKU check queries details, a
 * restore queries owned in-app purchases and consumes each one, and a recharge queries the product
 * and launches the purchase flow, whose result comes back through onPurchasesUpdated. Every path
 * reports through report and finally calls MainListener.destory. For restores, that call waits
 * until all consume callbacks have returned. orderDestroy ends the billing connection separately
 * from destory.
 */
package com.ny.data;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.nr.pay.constant.RechargeMsgResult;
import com.nr.pay.constant.RechargeStatusType;
import com.nr.pay.constant.RechargeWayUtils;
import com.nr.pay.listener.MainListener;
import com.nr.pay.listener.RechargeStatusListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One order through Play Billing: a recharge (the payload's RECHARGE_PRODUCT_ID bought and
 * consumed), a restore (way GOOGLE_PAY_RESTORE: every owned purchase consumed and reported) or,
 * with the sku constructor, a check of the skusIds' details. Each outcome reaches the
 * RechargeStatusListener; the order then ends with MainListener.destory().
 */
public class RechargeApi {

    private final Context context;
    private final HashMap<String, String> payload;
    /**
     * Non-null only for a SKU check; null selects restore or recharge based on the payload's
     * recharge way.
     */
    private final List<String> skusIds;
    private final MainListener mainListener;
    private final RechargeStatusListener statusListener;
    /**
     * Stays null until start passes the pay-way check, so orderDestroy can run before or without a
     * connection.
     */
    private BillingClient billingClient;

    public RechargeApi(Context context, HashMap<String, String> payload, MainListener mainListener, RechargeStatusListener statusListener) {
        // Passes null skusIds, which makes this a recharge or restore order.
        this(context, payload, null, mainListener, statusListener, null);
    }

    /**
     * A SKU check: succeeds when the store knows every id of skusIds. requestSkuAll is taken as
     * MainPay passes it and changes nothing here.
     */
    public RechargeApi(Context context, HashMap<String, String> payload, List<String> skusIds, MainListener mainListener, RechargeStatusListener statusListener, String requestSkuAll) {
        this.context = context;
        this.payload = payload;
        this.skusIds = skusIds;
        this.mainListener = mainListener;
        this.statusListener = statusListener;
    }

    public void start() {
        // The pay-way check applies only to recharge and restore; SKU checks skip it.
        if (skusIds == null && !RechargeWayUtils.checkSupportPayType(payload.get(RechargeMsgResult.RECHARGE_WAY))) {
            finish(RechargeStatusType.RECHARGE_DATA_ERROR, payload.get(RechargeMsgResult.RECHARGE_PRODUCT_ID));
            return;
        }
        // onPurchasesUpdated is registered at build time because the purchase flow reports its
        // result through this listener and not through launchBillingFlow.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-OK setup code ends the order with FAIL_GOOGLE_INIT before any query is
                // made.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    finish(RechargeStatusType.FAIL_GOOGLE_INIT, null);
                } else if (skusIds != null) {
                    checkSkus();
                } else if (RechargeWayUtils.GOOGLE_PAY_RESTORE.equals(payload.get(RechargeMsgResult.RECHARGE_WAY))) {
                    restore();
                } else {
                    buy(payload.get(RechargeMsgResult.RECHARGE_PRODUCT_ID));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                NyLog.d("[NY-SDK] step: billing service disconnected");
            }
        });
    }

    public void orderDestroy() {
        if (billingClient != null) {
            // Only ends the billing connection; it does not call destory.
            billingClient.endConnection();
        }
    }

    private void buy(String productId) {
        NyLog.d("[NY-SDK] step: buy " + productId);
        billingClient.queryProductDetailsAsync(productQuery(Collections.singletonList(productId)), (billingResult, details) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // A non-OK query code and an empty result are told apart: FAIL_GOOGLE_RESPONSE
                // versus FAIL_RETURN_NULL.
                finish(RechargeStatusType.FAIL_GOOGLE_RESPONSE, productId);
            } else if (details.isEmpty()) {
                finish(RechargeStatusType.FAIL_RETURN_NULL, productId);
            } else {
                BillingFlowParams.ProductDetailsParams product = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details.get(0))
                        .build();
                // The context must be an Activity for a recharge, because the purchase UI is
                // launched from it.
                billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(product))
                        .build());
            }
        });
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            // On OK, only the first purchase in the list is consumed, and the order ends after
            // that consume reports.
            consume(purchases.get(0), mainListener::destory);
            return;
        }
        // A cancel maps to FAIL_USER_CANCEL, and every other non-OK code maps to
        // FAIL_GOOGLE_RESPONSE, reported with the payload's product id.
        int status = code == BillingClient.BillingResponseCode.USER_CANCELED
                ? RechargeStatusType.FAIL_USER_CANCEL : RechargeStatusType.FAIL_GOOGLE_RESPONSE;
        finish(status, payload.get(RechargeMsgResult.RECHARGE_PRODUCT_ID));
    }

    private void restore() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finish(RechargeStatusType.FAIL_GOOGLE_QUERY, null);
                return;
            }
            if (purchases.isEmpty()) {
                // Owning no in-app purchase is reported as FAIL_GOOGLE_NEED_NULL, not as success.
                finish(RechargeStatusType.FAIL_GOOGLE_NEED_NULL, null);
                return;
            }
            // A one-slot array so the lambdas can count down; with 3 purchases, three results are
            // reported and destory runs once, after the third callback.
            int[] left = {purchases.size()};
            for (Purchase purchase : purchases) {
                consume(purchase, () -> {
                    if (--left[0] == 0) {
                        mainListener.destory();
                    }
                });
            }
        });
    }

    /** Consumes a bought purchase and reports it as SUCCESS or FAIL_GOOGLE_CONSUM with its product and order. */
    private void consume(Purchase purchase, Runnable then) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            // Each consume reports its own status, so a restore can mix SUCCESS and
            // FAIL_GOOGLE_CONSUM results.
            int status = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    ? RechargeStatusType.SUCCESS : RechargeStatusType.FAIL_GOOGLE_CONSUM;
            HashMap<String, String> result = result(status, purchase.getProducts().get(0));
            result.put(RechargeMsgResult.RECHARGE_ORDER_NUM, purchase.getOrderId());
            report(result);
            // Runs after the report, so the listener gets the result before the order can end.
            then.run();
        });
    }

    private void checkSkus() {
        billingClient.queryProductDetailsAsync(productQuery(skusIds), (billingResult, details) -> {
            // Succeeds only if the store returned one detail per requested id; 3 ids with 2
            // details gives FAIL_CHECK_SKU_DETAIL.
            boolean found = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details.size() == skusIds.size();
            HashMap<String, String> prices = new HashMap<>();
            // Prices are collected even on failure, so the returned JSON lists whatever details
            // came back, for example {"id":"$0.99"}.
            for (ProductDetails productDetails : details) {
                prices.put(productDetails.getProductId(), productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
            }
            HashMap<String, String> result = result(found ? RechargeStatusType.SUCCESS_CHECK_SKU_DETAIL : RechargeStatusType.FAIL_CHECK_SKU_DETAIL, null);
            // The price map goes into RECHARGE_RETURN_INFO as a JSON string, which is "{}" when no
            // details came back.
            result.put(RechargeMsgResult.RECHARGE_RETURN_INFO, new JSONObject(prices).toString());
            report(result);
            mainListener.destory();
        });
    }

    private QueryProductDetailsParams productQuery(List<String> productIds) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Every id is queried as an in-app product.
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }

    /**
     * Builds the status, error code and error description keys shared by every report; a null
     * product id leaves out RECHARGE_PRODUCT_ID.
     */
    private HashMap<String, String> result(int status, String productId) {
        HashMap<String, String> result = new HashMap<>();
        result.put(RechargeMsgResult.RECHARGE_STATUS, String.valueOf(status));
        // The error code and description are derived from the status through RechargeStatusType;
        // the description also needs the context.
        result.put(RechargeMsgResult.ERR_CODE, RechargeStatusType.errcodeFormat(status));
        result.put(RechargeMsgResult.ERR_DES, RechargeStatusType.getErrDes(context, status));
        if (productId != null) {
            result.put(RechargeMsgResult.RECHARGE_PRODUCT_ID, productId);
        }
        return result;
    }

    /** Reports a result with no order and ends the order. */
    private void finish(int status, String productId) {
        report(result(status, productId));
        mainListener.destory();
    }

    private void report(HashMap<String, String> result) {
        NyLog.d("[NY-SDK] result: " + result);
        // The listener is called on whichever thread delivered the billing callback.
        statusListener.onRechargeResult(result);
    }
}
