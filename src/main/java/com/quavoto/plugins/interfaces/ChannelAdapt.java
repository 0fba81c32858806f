/*
 * Empty channel implementation. Every boolean operation returns false without touching its
 * callback, and every void operation does nothing. Code that holds a ChannelBase can therefore run
 * with no real channel behind it.
 */
package com.quavoto.plugins.interfaces;

import android.content.Context;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * Title:用于空渠道
 */
public class ChannelAdapt implements ChannelBase {

    @Override
    public boolean pay(String productId, PayCallback callback) {
        // The callback is never invoked, so a caller waiting on it gets no result and the false
        // return is its only signal.
        return false;
    }

    @Override
    public boolean getPaymentInfos(StringResultCB callback) {
        return false;
    }

    @Override
    public boolean login(Context context, StringResultCB callback) {
        return false;
    }

    @Override
    public boolean bind(String key, StringResultCB callback) {
        return false;
    }

    /**
     * Returns without calling back, so no review result ever arrives.
     */
    @Override
    public void requestReview(BooleanResultCB callback) {
    }

    @Override
    public boolean getCachePath(String key, StringResultCB callback) {
        return false;
    }

    @Override
    public void sendEvent(Context context,String eventName, Object values) {}

    @Override
    public void exit() {}

    /**
     * No purchases are reported through the callback.
     */
    @Override
    public void checkAllPay(PayCallback callback) {}
    
    @Override
    public void privacyCallback(Context context){}

    @Override
    public void logAD(int activity, String position, String adType, String adUnit, String monetizationNetwork, String mediaSource, String placement, double revenue, String creativeId) {}
}
