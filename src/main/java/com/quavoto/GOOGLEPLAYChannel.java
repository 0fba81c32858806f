/*
 * Connects the app to Google Play for in-app purchases through the Play Billing client, the in-app
 * review flow, and locating sub-zip files delivered in Play asset packs. The constructor registers
 * an application-create hook that loads the sub-zip-to-pack map from gp_sub.cnf and the pay infos,
 * and that hook adds an activity-create hook that starts the billing connection. billInitState
 * gates the billing calls: product queries and payments made before setup reports OK return empty
 * or fail and call initPay again. Purchases from a new pay flow and from checkAllPay both pass
 * through handlePurchase, which acknowledges or consumes each one by its PayInfo reBuy value
 * before reporting success.
 */
package com.quavoto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.collect.ImmutableList;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.pay.PayHelper;
import com.quavoto.plugins.pay.PayInfo;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.GlobalHandler;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class GOOGLEPLAYChannel extends ChannelAdapt {

    /**
     * Status codes passed through logPay to PayCallback.logPay to mark the stages of a purchase.
     */
    public static final int IPA_SUCCESS = 1;
    public static final int IPA_START = 2;
    public static final int IPA_FAILS = 3;
    public static final int IPA_CANCEL = 4;
    public static final int IPA_VERIFY = 5;


    /**
     * Pay infos keyed by app-side payment id; each holds the Play product id (payId), a price
     * string and a reBuy mode. When PayHelper returns null, the activity hook is never added, so
     * billing never starts.
     */
    private Map<String,PayInfo> payInfos;
    /**
     * Filled by a successful product details query; doPay refuses to pay while it is null.
     */
    private List<ProductDetails> productDetailsList;
    private BillingClient billingClient;
    /**
     * Maps each sub-zip name to the asset pack that contains it; a zip missing from this map is
     * treated as not in any pack.
     */
    private Map<String,String> subMap = new HashMap<>();

    private int billInitState = 0;// 0：not init，1 ： initing，2：inited
    /**
     * JSON of payment id to formatted price. The empty string means not fetched yet, so a failed
     * query leaves it empty and the next call queries again.
     */
    private String productDetailsString = "";

    /**
     * checkCb receives purchases restored by queryPurchases. payCallback and paymentId belong to
     * the purchase started by the last doPay and are read by the purchase listener and logPay.
     */
    private PayCallback checkCb;
    private PayCallback payCallback;
    private String paymentId;

    public GOOGLEPLAYChannel(){
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt(){
            public void onApplicationCreate(Application app) {
                // Each property has the form pack=zip1,zip2, and the map is inverted so that a
                // line "packA=a.zip,b.zip" gives a.zip→packA and b.zip→packA. A zip listed under
                // two packs keeps whichever pack is read last.
                Properties prop = PropertyHelper.readProperty(app,"gp_sub.cnf");
                for(Object key : prop.keySet()){
                    String valStr = (String)prop.get(key);
                    String[] vals = valStr.split(",");
                    for(int i=0;i<vals.length;i++){
                        subMap.put(vals[i],(String)key);
                    }
                }

                payInfos = PayHelper.getPayInfos(AppConfig.getContext());
                if(payInfos != null){
                    // Every activity create calls initPay, but its state check makes it start a
                    // connection only while the state is 0.
                    CycleManager.addActivityCycle(new ActivityCycleAdapt(){
                        public void onActivityCreate(Context act) {
                            initPay();
                        }
                    });
                }
            }

        });

    }

    @Override
    public void requestReview(BooleanResultCB cb) {
        // The AppConfig context must be an Activity here, since the review flow is launched on it.
        // cb gets true only when both the request and the launch succeed, and false otherwise.
        Activity activity = (Activity) AppConfig.getContext();
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    if(task2.isSuccessful()){
                        cb.OnResult(true);
                    }else{
                        cb.OnResult(false);
                    }
                });
            } else {
                cb.OnResult(false);
            }
        });
    }


    @Override
    public boolean getCachePath(String subZip,StringResultCB cb){
        // A zip not listed in gp_sub.cnf is passed back unchanged, before this method returns. For
        // a listed zip the path arrives later through cb, and an empty string signals failure. The
        // method returns true in both cases.
        String pack = subMap.get(subZip);
        if(pack==null){
            cb.OnResult(subZip);
            return true;
        }
        AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(AppConfig.getContext().getApplicationContext());
        assetPackManager.getPackStates(Collections.singletonList(pack))
                .addOnCompleteListener(new OnCompleteListener<AssetPackStates>() {

                    @Override
                    public void onComplete(Task<AssetPackStates> task) {
                        try {
                            // If the state query failed, getResult throws
                            // RuntimeExecutionException, which is caught below and reported as "".
                            AssetPackState state = task.getResult().packStates().get(pack);
                            int status = state.status();
                            LogHelper.printI("getPackStates onComplete: " + status);
                            // Only COMPLETED and NOT_INSTALLED lead to a result. Any other status
                            // is only logged here and no callback is made.
                            switch (status) {
                                case AssetPackStatus.COMPLETED:
                                    cb.OnResult(getAbsoluteAssetPath(pack,subZip,assetPackManager));
                                    break;
                                case AssetPackStatus.NOT_INSTALLED:
                                    // The listener is registered before fetch, so it sees every
                                    // update of the download. Updates for other packs are skipped
                                    // by name, and the listener unregisters itself on COMPLETED,
                                    // FAILED, CANCELED and UNKNOWN.
                                    assetPackManager.registerListener(new AssetPackStateUpdateListener() {
                                        // Per-download flag so that the cellular data dialog is
                                        // requested at most once for this listener.
                                        private boolean waitForWifiConfirmationShown = false;

                                        @Override
                                        public void onStateUpdate(AssetPackState assetPackState) {
                                            if (!pack.equals(assetPackState.name())) {
                                                return;
                                            }
                                            switch (assetPackState.status()) {
                                                case AssetPackStatus.PENDING:
                                                    LogHelper.printI("onStateUpdate Pending");
                                                    break;
                                                case AssetPackStatus.DOWNLOADING:
                                                    // Progress as a percentage of bytes; 25 of 200 bytes
                                                    // logs 12.50.
                                                    LogHelper.printI("onStateUpdate PercentDone=" + String.format("%.2f",assetPackState.bytesDownloaded() * 100.0 / assetPackState.totalBytesToDownload()));
                                                    break;
                                                case AssetPackStatus.COMPLETED:
                                                    LogHelper.printI("onStateUpdate COMPLETED");
                                                    assetPackManager.unregisterListener(this);
                                                    cb.OnResult(getAbsoluteAssetPath(pack,subZip,assetPackManager));
                                                    break;
                                                case AssetPackStatus.FAILED:
                                                    LogHelper.printI("onStateUpdate FAILED errCode=" + assetPackState.errorCode());
                                                    assetPackManager.unregisterListener(this);
                                                    cb.OnResult("");
                                                    break;
                                                case AssetPackStatus.CANCELED:
                                                    LogHelper.printI("onStateUpdate CANCELED");
                                                    assetPackManager.unregisterListener(this);
                                                    cb.OnResult("");
                                                    break;
                                                case AssetPackStatus.NOT_INSTALLED:
                                                    LogHelper.printI("onStateUpdate NOT_INSTALLED");
                                                    break;
                                                case AssetPackStatus.TRANSFERRING:
                                                    LogHelper.printI("onStateUpdate TRANSFERRING");
                                                    break;
                                                case AssetPackStatus.WAITING_FOR_WIFI:
                                                    // This status can be reported more than once, and
                                                    // the flag limits the dialog to one showing. If the
                                                    // user declines, cb gets "" and the listener stays
                                                    // registered. If the user accepts, nothing is done
                                                    // here, and later updates to this listener deliver
                                                    // the result.
                                                    if (!waitForWifiConfirmationShown) {
                                                        assetPackManager.showCellularDataConfirmation((Activity) AppConfig.getContext())
                                                                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                                                                    @Override
                                                                    public void onSuccess(Integer resultCode) {
                                                                        LogHelper.printI("showCellularDataConfirmation onSuccess : " + resultCode);
                                                                        if (resultCode == Activity.RESULT_OK) {

                                                                        } else if (resultCode == Activity.RESULT_CANCELED) {
                                                                            cb.OnResult("");
                                                                        }
                                                                    }
                                                                });
                                                        waitForWifiConfirmationShown = true;
                                                    }
                                                    break;
                                                case AssetPackStatus.UNKNOWN:
                                                    LogHelper.printI("onStateUpdate UNKNOWN");
                                                    assetPackManager.unregisterListener(this);
                                                    cb.OnResult("");
                                                    break;
                                            }
                                        }
                                    });
                                    // Starts the download; progress and the final result come only
                                    // through the listener above.
                                    assetPackManager.fetch(Collections.singletonList(pack));
                            }

                        } catch (RuntimeExecutionException e) {
                            LogHelper.printI("onComplete error :  " + e.getMessage());
                            cb.OnResult("");
                        }

                    }
                });
        return true;
    }


    /**
     * Builds the zip path under the app's own files directory. It keeps the part of the pack's
     * assets path from the separator just before the first "files/" and appends it to
     * getFilesDir(). For example, assetsPath "/data/user/0/pkg/files/assetpacks/p/1/assets" with
     * "a.zip" gives subP "/assetpacks/p/1/assets/a.zip", which is appended to the files dir.
     * Returns "" when the pack has no location.
     */
    private String getAbsoluteAssetPath(String pack,String subZip,AssetPackManager assetPackManager){
        AssetPackLocation packLocation = assetPackManager.getPackLocation(pack);
        if(packLocation==null){
            return "";
        }
        String tempP = packLocation.assetsPath()+File.separator+subZip;
        String subP = tempP.substring(tempP.indexOf("files"+File.separator)+5);
        String zipPath = AppConfig.getContext().getFilesDir().getAbsolutePath()+subP;//File path
        LogHelper.printI("getAbsoluteAssetPath"+tempP+"  ,  "+subP+"  ,  "+zipPath);
        return zipPath;
    }

    /**
     * Maps an app payment id to its loaded ProductDetails through PayInfo.payId. Returns null when
     * the id is unknown or the last details query did not return that product. Needs
     * productDetailsList to be non-null.
     */
    private ProductDetails findProductDetails(String paymentId){
        PayInfo payinfo = payInfos.get(paymentId);
        if(payinfo == null)return null;
        String payId = payinfo.payId;
        for(int i=0;i<productDetailsList.size();i++){
            ProductDetails temp = productDetailsList.get(i);
            if(payId.equals(temp.getProductId())){
                return temp;
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a Play product id to a payment id by linear scan. If several pay infos
     * share a payId, whichever the map iterates first wins. Returns null when there is no match.
     */
    private String findPaymentId(String payId){
        for(PayInfo pi : payInfos.values()){
            if(pi.payId.equals(payId)){
                return pi.id;
            }
        }
        return null;
    }

    /**
     * Starts the billing connection. The state goes from 0 to 1 while connecting and to 2 when
     * setup reports OK, and a disconnect sets it back to 0. Any call made while the state is 1 or
     * 2 returns at once.
     */
    void initPay(){
        if (billInitState!=0)return;
        if(payInfos == null){
            LogHelper.printI("not find payInfo");
            return;
        }
        LogHelper.printI("payInfo size = "+payInfos.size() +" , "+payInfos.toString());
        billInitState = 1;
        // Receives the results of launchBillingFlow. Each purchase is logged as a success and
        // passed to handlePurchase with the callback of the current doPay. Cancel and failure are
        // reported against the paymentId that doPay stored.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            int responseCode = billingResult.getResponseCode();
            LogHelper.printI("onPurchasesUpdated,"+ responseCode +","+purchases);
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if(purchases != null){
                    for (Purchase purchase : purchases) {
                        logPay(IPA_SUCCESS,null);
                        handlePurchase(purchase,payCallback);
                    }
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                logPay(IPA_CANCEL,"用户取消");
                payCallback.cancel(paymentId);
                LogHelper.printI("pay cancel: "+paymentId);
            } else {
                // Handle any other error codes.
                logPay(IPA_FAILS,""+responseCode);
                payCallback.fail(paymentId,"error:"+responseCode);
                LogHelper.printI("pay fail: "+paymentId+",errCode="+responseCode);
            }
        };

        // Pending purchases are allowed, so a purchase can arrive in a state other than PURCHASED;
        // handlePurchase only logs those.
        billingClient = BillingClient.newBuilder(AppConfig.getContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogHelper.printI( "onBillingSetupFinished ： "+ billingResult.toString());
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    billInitState = 2;
                    // Once connected, owned purchases are restored, but only if checkAllPay has
                    // already set checkCb.
                    queryPurchases();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Reset the state so the next request starts the connection again.
                billInitState = 0;
                LogHelper.printI("onBillingServiceDisconnected ");
            }
        });
    }

    /**
     * Delivers JSON that maps payment ids to formatted prices, such as {"gem100":"$0.99"}. Before
     * billing is connected it calls initPay and returns "" at once, so the caller must ask again
     * later. After the first success, the cached string is returned without a new query.
     */
    void queryProductDetails(StringResultCB cb){
        if(billInitState!=2){
            initPay();
            cb.OnResult("");
            return;
        }
        if(!"".equals(productDetailsString)){
            cb.OnResult(productDetailsString);
            return;
        }
        List<QueryProductDetailsParams.Product> prods = new ArrayList<>();
        // Every pay info is queried as an INAPP product, whatever its reBuy mode.
        for(PayInfo pi : payInfos.values()){
            prods.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(pi.payId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
            LogHelper.printI("payInfo:  "+pi.payId);
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(prods).build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            BillingResult billingResult,
                            List<ProductDetails> productDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        if(responseCode != BillingClient.BillingResponseCode.OK){
                            LogHelper.printI("onProductDetailsResponse error: "+responseCode+" , "+billingResult.toString());
                            cb.OnResult("");
                        }else {
                            LogHelper.printI("onProductDetailsResponse OK，size= "+productDetailsList.size());
                            // Kept for findProductDetails, which doPay needs to launch a purchase.
                            GOOGLEPLAYChannel.this.productDetailsList = productDetailsList;
                            Map<String,String> paramMap = new HashMap<>();
                            for (ProductDetails productDetails :productDetailsList){
                                LogHelper.printI( "ProductDetails:  "+productDetails);
                                // Each price comes from the one-time offer, which fits because
                                // only INAPP products were queried. The key is the payment id
                                // found by reverse lookup.
                                paramMap.put(findPaymentId(productDetails.getProductId()) , productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                            }

                            try{
                                JSONObject jsonMap = new JSONObject(paramMap);
                                productDetailsString = jsonMap.toString();
                                LogHelper.printI("queryProductDetails parseJson ："+productDetailsString);
                                cb.OnResult(jsonMap.toString());
                            }catch (Exception e){
                                cb.OnResult("");
                                LogHelper.printE("queryProductDetails parseJson error: "+e.getMessage());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Needs a connected client and loaded product details, so getPaymentInfos must have succeeded
     * first. Otherwise cb.fail is called with "not inited" and a connection is attempted for the
     * next try.
     */
    void doPay(String paymentId, PayCallback cb){
        if(billInitState==2&&productDetailsList!=null){
            ProductDetails pr = findProductDetails(paymentId);
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(pr)
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // Only one purchase is tracked at a time; a second doPay before the first ends
            // replaces the callback and id seen by the purchase listener.
            payCallback = cb;
            this.paymentId=paymentId;
            logPay(IPA_START,null);

            // The flow is launched on the main thread and needs the AppConfig context to be an
            // Activity.
            GlobalHandler.getInstance().executeOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.printI("doPay strart->");
                            // Launch the billing flow
                            billingClient.launchBillingFlow((Activity)AppConfig.getContext(), billingFlowParams);
                        }
                    }
            );

        }else{
            LogHelper.printI("billingClient or productDetailsList is Null");
            cb.fail(paymentId,"not inited");
            initPay();
        }
    }

    /**
     * Only the first product of the purchase is used to find the payment id; a product that is not
     * configured is logged and ignored. A purchase that is not yet PURCHASED is only logged, and
     * reBuy values other than 0, 1 and 2 do nothing.
     */
    private void handlePurchase(Purchase purchase,PayCallback cb) {
        String paymentId = findPaymentId(purchase.getProducts().get(0));
        if(paymentId==null){
            LogHelper.printE("not find getProduct ["+purchase.getProducts().get(0)+"]");
            return;
        }
        LogHelper.printI("handlePurchase: "+paymentId+" , "+purchase);
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            PayInfo pi = payInfos.get(paymentId);
            // reBuy 0 and 2 acknowledge the purchase, so it stays owned. reBuy 1 consumes it, so
            // it can be bought again. In both cases success is reported only on an OK response,
            // and a purchase that is already acknowledged reports success at once.
            switch (pi.reBuy){
                case 0:
                case 2:
                    if(!purchase.isAcknowledged()){
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
                            LogHelper.printI("onConsumeResponse "+billingResult);
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                cb.success(purchase.getOriginalJson());
                                LogHelper.printI("pay success");
                            }
                        };
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                        LogHelper.printI("handlePurchase -> purchase acknowledge[0,2]");
                    }else{
                        LogHelper.printI("handlePurchase -> purchase is Acknowledged");
                        cb.success(purchase.getOriginalJson());
                    }
                    break;
                case 1:
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                        LogHelper.printI("onConsumeResponse "+billingResult);
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            cb.success(purchase.getOriginalJson());
                            LogHelper.printI("pay success");
                        }
                    };
                    billingClient.consumeAsync(consumeParams, listener);
                    LogHelper.printI("handlePurchase -> purchase consumeAsync");
                    break;
            }
        }else{
            LogHelper.printI("交易未完成 ， "+purchase.getPurchaseState());
        }
    }

    /**
     * Restores owned INAPP purchases through handlePurchase with checkCb. It does nothing until
     * the client is connected and checkCb is set, so it runs from whichever of setup finishing or
     * checkAllPay comes second.
     */
    private void queryPurchases(){
        if(billInitState!=2||checkCb==null)return;
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK&&purchases!=null){
                            for(Purchase p:purchases){
                                handlePurchase(p,checkCb);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Reports a status for the current paymentId, with the PayInfo price parsed as a double and a
     * quantity of 1. Any exception, such as a price that is not a number, is printed and not
     * passed on, so the pay flow continues.
     */
    private void logPay(int status, String desc){
        try {
            PayInfo pif = payInfos.get(paymentId);
            if(pif!=null){
                double price = Double.parseDouble(pif.price);
                this.payCallback.logPay(status,paymentId,price,desc,1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the restore callback and queries at once if already connected; otherwise the query
     * runs when setup finishes OK.
     */
    @Override
    public void checkAllPay(PayCallback cb){
        this.checkCb = cb;
        queryPurchases();
    }

    @Override
    public boolean pay(String payID,PayCallback cb){
        doPay(payID,cb);
        return true;
    }

    @Override
    public boolean getPaymentInfos(StringResultCB cb){
        queryProductDetails(cb);
        return true;
    }


}
