/*
 * Reports attribution, events, ad revenue and purchases to AppsFlyer. The constructor registers an
 * application-creation hook that reads the dev key and initializes the ad-revenue module and the
 * AppsFlyer SDK. That hook then registers an activity hook that starts the SDK on each activity
 * creation. A successful start sets the inited flag, which sendEvent checks before sending, and
 * starts purchase observation when a paypoint.json asset exists. If the key read from config is
 * empty, none of this runs and inited stays false.
 */
package com.quavoto;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.appsflyer.api.PurchaseClient;
import com.appsflyer.api.Store;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.nr.datalog.api.NRDataApi;
import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;

import java.io.IOException;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class APPSFLYERChannel extends ChannelAdapt {
    /**
     * Written by the SDK start callback and read by sendEvent; once set to true it is never reset.
     */
    private boolean inited = false;

    public APPSFLYERChannel() {
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt() {
            @Override
            public void onApplicationCreate(Application application) {
                String AF_DEV_KEY = PropertyHelper.readConfig(application, "AF_DEV_KEY", "");
                if ("".equals(AF_DEV_KEY)) {
                    return;
                }

                AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(application).build());
                AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
                if (AppConfig.isDebugModel) {
                    appsflyer.setDebugLog(true);
                }
                // The only callback acted on is conversion-data success, whose attribution map is
                // handed to NRDataApi. Conversion failures, app-open attribution and attribution
                // failures are ignored.
                appsflyer.init(AF_DEV_KEY, new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {
                        NRDataApi.getInstance().conversionDataSuccess(map);
                    }

                    @Override
                    public void onConversionDataFail(String s) {

                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {

                    }

                    @Override
                    public void onAttributionFailure(String s) {

                    }
                }, application);

                CycleManager.addActivityCycle(new ActivityCycleAdapt() {
                    @Override
                    public void onActivityCreate(Context activity) {
                        LogHelper.printI("AF onActivityCreate");
                        // The SDK is started with the application context and the same key on
                        // every activity creation, not only the first.
                        AppsFlyerLib.getInstance().start(activity.getApplicationContext(), AF_DEV_KEY, new AppsFlyerRequestListener() {
                            @Override
                            public void onSuccess() {
                                inited = true;
                                LogHelper.printI("AF Launch successfully");
                                try {
                                    // The asset is opened and closed only to test that it exists.
                                    // An IOException skips purchase tracking but leaves inited
                                    // true.
                                    activity.getAssets().open("paypoint.json").close();
                                    initPurchase();
                                    LogHelper.printI("AF initPurchase success");
                                } catch (IOException e) {
                                    LogHelper.printI("AF initPurchase fail! (no paypoint)");
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorDescription) {
                                LogHelper.printI("AF Launch failed to be sent:\n" +
                                        "Error code: " + errorCode + "\n"
                                        + "Error description: " + errorDescription);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds a Google Play purchase client that logs in-app purchases automatically and uses
     * sandbox mode in debug builds, then starts observing transactions.
     */
    private void initPurchase() {
        PurchaseClient.Builder builder = new PurchaseClient.Builder(AppConfig.getContext(), Store.GOOGLE);
        builder.autoLogInApps(true);
        if (AppConfig.isDebugModel) {
            builder.setSandbox(true);
        }

        PurchaseClient purchaseClient = builder.build();
        purchaseClient.startObservingTransactions();
    }

    @Override
    public void logAD(int activity, String position, String adType, String adUnit, String monetizationNetwork, String mediaSource, String placement, double revenue, String creativeId) {
        LogHelper.printI("AF Revenue 11111");
        String adNetworkEventType = "";
        switch (adType) {
            case "INTER":
                adNetworkEventType = AppsFlyerAdNetworkEventType.INTERSTITIAL.toString();
                break;
            case "REWARDED":
                adNetworkEventType = AppsFlyerAdNetworkEventType.REWARDED.toString();
                break;
            case "BANNER":
                adNetworkEventType = AppsFlyerAdNetworkEventType.BANNER.toString();
                break;
            default:
                adNetworkEventType = AppsFlyerAdNetworkEventType.BANNER.toString();
                break;
        }
        Map<String, String> extraParams = new HashMap<>();
        // These keys have the same values as EventParam.COUNTRY and EventParam.AD_UNIT in
        // PluginAnalytics but are written as literals.
        extraParams.put("country", "US");
        extraParams.put("ad_unit", adUnit);
        extraParams.put("ad_type", adNetworkEventType);
        extraParams.put("placement", placement);
        extraParams.put("position", position);
        extraParams.put("creativeId", creativeId);

        LogHelper.printI("AF Revenue");
        AppsFlyerAdRevenue.logAdRevenue(monetizationNetwork,
                MediationNetwork.applovinmax,
                Currency.getInstance(Locale.US),
                revenue,
                extraParams);
    }

    @Override
    public void sendEvent(Context activity, String eventName, Object values) {

        // Events that arrive before a successful SDK start are logged as errors and dropped, not
        // queued.
        if (!inited) {
            LogHelper.printE("sendEvent error (not inited)," + eventName + "," + values);
            return;
        }
        Map<String, Object> sendData = new HashMap<>();
        // A non-null values object must be a HashMap, or the cast throws ClassCastException. With
        // null values an empty map is sent.
        if (values != null) {
            sendData = (HashMap) values;
        }

        // Success is only logged. The error callback does nothing, so a failed send leaves no
        // trace here.
        AppsFlyerLib.getInstance().logEvent(activity, eventName, sendData, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                LogHelper.printE("AF sendEvent," + eventName + "," + values);
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }
}
