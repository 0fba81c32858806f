/*
 * Contract for a channel: payment, payment info, login, account binding, review requests, cache
 * paths, events, privacy handling, ad logging and exit. Results travel back through the supplied
 * callback objects rather than return values. ChannelAdapt implements every method as a no-op and
 * returns false wherever a boolean is required.
 */
package com.quavoto.plugins.interfaces;

import android.content.Context;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * Title:用于非空渠道
 */
public interface ChannelBase {
    boolean pay(String productId, PayCallback callback);
    boolean getPaymentInfos(StringResultCB callback);
    boolean login(Context context, StringResultCB callback);
    boolean bind(String key, StringResultCB callback);
    void requestReview(BooleanResultCB callback);
    boolean getCachePath(String key, StringResultCB callback);
    void sendEvent(Context context,String eventName, Object values);
    void exit();
    void checkAllPay(PayCallback callback);
    void privacyCallback(Context context);
    void logAD(int activity, String position, String adType, String adUnit, String monetizationNetwork, String mediaSource, String placement, double revenue, String creativeId);
}
