/*
 * Delivers native results to a LayaAir game by evaluating JavaScript calls on the AdsManager
 * object through ConchJNI.RunJS, which is found by reflection. Most string arguments are quoted
 * via CocosSDK.escapeJs. Failures in the lookup or the call are printed and swallowed.
 */
package com.quavoto.plugins.platform;

import java.lang.reflect.Method;
import java.util.HashMap;

public class LayaBoxSDK extends PlatformBase {
    /**
     * Unlike the Cocos3 bridge, this method passes the script straight to RunJS and does not
     * switch threads itself.
     */
    private static void callJs(final String evalString) {
            try {
                Class<?> clazz = Class.forName("layaair.game.browser.ConchJNI");
                Method m = clazz.getMethod("RunJS", String.class);
                m.invoke(null, evalString);

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void adCallback(final String status, HashMap extras) {
        callJs("AdsManager.ShowVideoHandler(\"" + CocosSDK.escapeJs(status) + "\")");
    }

    @Override
    public void loginCallback(final Boolean success) {
        callJs("AdsManager.loginCallback(" + success + ")");
    }

    @Override
    public void nativeCallback(String funName) {
        callJs("AdsManager.nativeCallback(\"" + CocosSDK.escapeJs(funName) + "\")");
    }

    @Override
    public void payCallback(String orderNo, int result) {
        callJs("AdsManager.payCallback.onResult(\"" + CocosSDK.escapeJs(orderNo) + "\"," + result + ")");
    }

    @Override
    public void payInfoCallback(String result) {
        // The result is inserted without quotes, so it must already be a valid JavaScript
        // expression, such as a JSON object. loginWithInfo below does the same with userInfo.
        callJs("AdsManager.payInfoCallback.onResult(" + result + ")");
    }

    @Override
    public void bindCallback(String funName) {
        callJs("AdsManager.bindCallback(\"" + CocosSDK.escapeJs(funName) + "\")");
    }
    @Override
    public void loginWithInfo(String userInfo) {
        callJs("AdsManager.loginWithInfo(" + userInfo + ")");
    }
}
