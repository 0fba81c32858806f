/*
 * Delivers native results to a Cocos Creator 3 game by building JavaScript calls on callback
 * objects under globalThis and evaluating them in the engine. Each override quotes its string
 * arguments through escapeJsString and hands the script to callJs. callJs reaches the engine
 * classes by reflection, so this class compiles without the Cocos library.
 */
package com.quavoto.plugins.platform;

import java.lang.reflect.Method;
import java.util.HashMap;

public class Cocos3SDK extends PlatformBase {

    /**
     * Looks up CocosHelper.runOnGameThread and posts a runnable that calls
     * CocosJavascriptJavaBridge.evalString, so the script runs on the game thread, not on the
     * caller's thread. Reflection or evaluation failures are printed and swallowed, and the caller
     * gets no signal.
     */
    private void callJs(final String evalString) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Class<?> clazz = Class.forName("com.cocos.lib.CocosJavascriptJavaBridge");
                        Method method = clazz.getMethod("evalString", String.class);
                        method.invoke(null, evalString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Class<?> clazz = Class.forName("com.cocos.lib.CocosHelper");
            Method m = clazz.getMethod("runOnGameThread", Runnable.class);
            m.invoke(null, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    @Override
    public void adCallback(String status, HashMap extras) {
        callJs("globalThis.adCallback.onResult(\"" + escapeJsString(status) + "\")");
    }

    @Override
    public void loginCallback(Boolean success) {
        // The Boolean is concatenated unquoted as true, false or null, so JS receives a boolean or
        // null rather than a string.
        callJs("globalThis.loginCallback.onResult(" + success + ")");
    }

    @Override
    public void payCallback(String orderNo, int result) {
        callJs("globalThis.payCallback.onResult(\"" + escapeJsString(orderNo) + "\"," + result + ")");
    }

    @Override
    public void payInfoCallback(String result) {
        callJs("globalThis.payInfoCallback.onResult(\"" + escapeJsString(result) + "\")");
    }

    @Override
    public void nativeCallback(String funName) {
        callJs("globalThis.nativeCallback.onResult(\"" + escapeJsString(funName) + "\")");
    }

    @Override
    public void bindCallback(String funName) {
        callJs("globalThis.bindCallback.onResult(\"" + escapeJsString(funName) + "\")");
    }
    @Override
    public void loginWithInfo(String userInfo) {
        callJs("globalThis.loginWithInfo.onResult(\"" + escapeJsString(userInfo) + "\")");
    }
}
