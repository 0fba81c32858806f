/*
 * Default receivers for native results, each doing nothing. A bridge such as CocosSDK overrides
 * the ones it forwards to its engine.
 */
package com.quavoto.plugins.platform;

import java.util.HashMap;

public class PlatformBase {
    public void adCallback(Boolean success) {
    }

    public void adCallback(String data) {
    }

    /**
     * CocosSDK does not override this status-plus-extras variant, so calls to it do nothing there.
     */
    public void adCallback(String status, HashMap extras) {
    }

    public void loginCallback(Boolean success) {
    }

    public void payCallback(String tradeNo, int result) {
    }

    public void checkPayCallback(String tradeNo, int result) {
    }

    public void payInfoCallback(String data) {
    }

    public void nativeCallback(String event) {
    }

    public void bindCallback(String data) {
    }

    public void loginWithInfo(String data) {
    }

    public void cacheCallback(String data) {
    }

    public void rateCallback(boolean success) {
    }

}
