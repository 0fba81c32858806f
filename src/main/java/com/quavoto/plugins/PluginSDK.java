/*
 * Static entry points the game script calls, fanning each request out over channel objects built
 * by reflection from a comma-separated name list. All calls share two static fields: the channel
 * list, which createChannels replaces whole, and the platform every callback reports to, which
 * stays a plain PlatformBase until setPlatform swaps it. Calls made before createChannels find the
 * initial empty list and do nothing, so no callback fires. Pay outcomes pass through
 * ResultPayCallback, which picks the platform method by whether the request was a purchase or a
 * check, and turns successful purchases into a revenue event sent back through sendEvent.
 */
package com.quavoto.plugins;

import com.quavoto.GOOGLEPLAYChannel;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.interfaces.ChannelBase;
import com.quavoto.plugins.platform.PlatformBase;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Title:游戏脚本通过引擎反射调用的静态方法
 * Requests that answer with a boolean go to each channel in turn until one takes them; the others
 * go to all channels. Every result goes to the platform bridge.
 */
public class PluginSDK {
    /**
     * Only assigned whole, by createChannels; its order decides which channel toFirstTaker asks
     * first.
     */
    private static List<ChannelBase> channels = new ArrayList<>();
    /**
     * Callbacks read this field when they fire, not when the request was made, so a later
     * setPlatform also receives results of earlier requests.
     */
    private static PlatformBase platform = new PlatformBase();

    /**
     * Creates com.quavoto.NAMEChannel for each comma-separated NAME.
     */
    public static void createChannels(String names) {
        // Built aside and assigned at the end, so a reader iterates either the old list or the
        // complete new one; an empty or all-failing name list leaves no channels.
        List<ChannelBase> created = new ArrayList<>();
        for (String name : names.split(",")) {
            // Blank entries, as from "A,,B" or a trailing comma, are skipped.
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                // Example: " GOOGLEPLAY" loads com.quavoto.GOOGLEPLAYChannel through its
                // no-argument constructor; a missing class, a throwing constructor or a class that
                // is not a ChannelBase all land in the catch.
                created.add((ChannelBase) Class.forName("com.quavoto." + name.trim() + "Channel").getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                // The failing name is logged untrimmed and dropped, while the remaining names
                // still load.
                LogHelper.printE("createChannels: no channel " + name + ", " + e);
            }
        }
        channels = created;
    }

    public static void setPlatform(PlatformBase platformBase) {
        platform = platformBase;
    }

    public static void pay(String payId) {
        // A new purchase callback is made for each channel asked, and with check false its
        // outcomes go to payCallback.
        toFirstTaker(channel -> channel.pay(payId, new ResultPayCallback(false)));
    }

    public static void checkAllPay() {
        // Every channel checks its purchases, and with check true their outcomes go to
        // checkPayCallback.
        toAll(channel -> channel.checkAllPay(new ResultPayCallback(true)));
    }

    public static void getPaymentInfos() {
        toFirstTaker(channel -> channel.getPaymentInfos(result -> platform.payInfoCallback(result)));
    }

    public static void requestReview() {
        toAll(channel -> channel.requestReview(result -> platform.rateCallback(result)));
    }

    public static void getCachePath(String key) {
        toFirstTaker(channel -> channel.getCachePath(key, result -> platform.cacheCallback(result)));
    }

    public static void login() {
        toFirstTaker(channel -> channel.login(AppConfig.getContext(), result -> platform.loginWithInfo(result)));
    }

    public static void bind(String key) {
        toFirstTaker(channel -> channel.bind(key, result -> platform.bindCallback(result)));
    }

    public static void exit() {
        toAll(ChannelBase::exit);
    }

    public static void privacyCallback() {
        toAll(channel -> channel.privacyCallback(AppConfig.getContext()));
    }

    /**
     * Stops at the first channel whose method returns true; if none does, or the list is empty,
     * the request is dropped without any callback.
     */
    private static void toFirstTaker(Predicate<ChannelBase> request) {
        for (ChannelBase channel : channels) {
            if (request.test(channel)) {
                return;
            }
        }
    }

    private static void toAll(Consumer<ChannelBase> request) {
        channels.forEach(request);
    }

    /**
     * values is a JSON object; every value is handed on as a String, which every channel can read.
     */
    public static void sendEvent(String eventName, String values) {
        // Keys are copied one by one, so on a JSON error the entries read before it are still sent
        // and bad input yields an event with a partial or empty map.
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(values);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            LogHelper.printE("sendEvent: bad values " + values);
        }
        sendEvent(eventName, map);
    }

    private static void sendEvent(String eventName, HashMap<String, String> map) {
        // Each channel gets its own copy, so one channel changing its map cannot affect the next.
        toAll(channel -> channel.sendEvent(AppConfig.getContext(), eventName, new HashMap<>(map)));
    }

    public static void logAD(int activity, String position, String adType, String adUnit, String monetizationNetwork,
                             String mediaSource, String placement, double revenue, String creativeId) {
        toAll(channel -> channel.logAD(activity, position, adType, adUnit, monetizationNetwork, mediaSource, placement, revenue, creativeId));
    }

    /**
     * Outcomes of pay go to payCallback, those of checkAllPay to checkPayCallback.
     */
    private static class ResultPayCallback implements PayCallback {
        /**
         * true for checkAllPay, false for pay.
         */
        private final boolean check;

        ResultPayCallback(boolean check) {
            this.check = check;
        }

        private void result(String tradeNo, int result) {
            if (check) {
                platform.checkPayCallback(tradeNo, result);
            } else {
                platform.payCallback(tradeNo, result);
            }
        }

        @Override
        public void success(String tradeNo) {
            result(tradeNo, GOOGLEPLAYChannel.IPA_SUCCESS);
        }

        @Override
        public void cancel(String tradeNo) {
            result(tradeNo, GOOGLEPLAYChannel.IPA_CANCEL);
        }

        @Override
        public void fail(String tradeNo, String msg) {
            result(tradeNo, GOOGLEPLAYChannel.IPA_FAILS);
        }

        @Override
        public void logPay(int status, String trade_id, double cost, String purchase_type, int purchase_amount) {
            // Only a successful status is logged as revenue; cancel, fail and every other status
            // return here.
            if (status != GOOGLEPLAYChannel.IPA_SUCCESS) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put(PluginAnalytics.EventParam.REVENUE_TYPE, PluginAnalytics.RevenueType.Purchase);
            // The cost travels as text, so 0.99 becomes "0.99", and the trade id fills the
            // purchase position.
            map.put(PluginAnalytics.EventParam.PURCHASE_PRICE, String.valueOf(cost));
            map.put(PluginAnalytics.EventParam.PURCHASE_POSITION, trade_id);
            // Resolves to the private overload, so every channel receives the revenue event.
            sendEvent(PluginAnalytics.EventName.REVENUE, map);
        }
    }
}
