/*
 * Forwards native results to the Cocos JavaScript side. Each override builds a call to a cc.*
 * handler and hands the text to callJs. String arguments pass through escapeJs and are wrapped in
 * double quotes, while booleans and ints are written as bare literals. callJs finds the Cocos
 * bridge through reflection and queues evaluation on the GL thread, so callers on any thread
 * return at once. Any failure is only printed.
 */
package com.quavoto.plugins.platform;

import android.util.Log;

import com.quavoto.plugins.utils.AppConfig;

import java.lang.reflect.Method;

public class CocosSDK extends PlatformBase{

    /**
     * Escapes a value for use inside a JavaScript string literal: a"b followed by a newline
     * becomes a\"b\n. A null value yields the bare text null, and because callers put it inside
     * quotes, JavaScript receives the string "null".
     */
    static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }

    private void callJs(final String js){
        try{
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs later on the GL thread. evalString is static, hence the null
                        // receiver below.
                        Class classCocos = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
                        Method method = classCocos.getMethod("evalString", String.class);
                        method.invoke(null, js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Class classCocosActivity = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            Method mRun = classCocosActivity.getMethod("runOnGLThread", Runnable.class);
            // The object returned by AppConfig.getContext() must be a Cocos2dxActivity. Otherwise
            // invoke throws, the exception is printed and the script never runs.
            mRun.invoke(AppConfig.getContext(), runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void adCallback(Boolean success) {
        // A null Boolean is concatenated as the text null, so the handler receives null rather
        // than true or false.
        callJs("cc.adCallback.onResult(" + success + ")");
    }

    @Override
    public void adCallback(String data) {
        callJs("cc.adResponse.onResult(\"" + escapeJs(data) + "\")");
    }

    @Override
    public void loginCallback(Boolean success) {
        callJs("cc.loginCallback.onResult(" + success + ")");
    }

    @Override
    public void payCallback(String tradeNo, int result) {
        // Logs the exact script that is sent on the next line.
        Log.d("\u6d4b\u8bd5", "cc.payCallback.onResult(\"" + escapeJs(tradeNo) + "\"," + result + ")");
        callJs("cc.payCallback.onResult(\"" + escapeJs(tradeNo) + "\"," + result + ")");
    }

    //检查支付回调
    @Override
    public void checkPayCallback(String tradeNo, int result) {
        callJs("cc.checkPayCallback.onResult(\"" + escapeJs(tradeNo) + "\"," + result + ")");
    }

    @Override
    public void payInfoCallback(String tradeNo) {
        callJs("cc.payInfoCallback.onResult(\"" + escapeJs(tradeNo) + "\")");
    }

    @Override
    public void nativeCallback(String event) {
        callJs("cc.nativeCallback.onResult(\"" + escapeJs(event) + "\")");
    }

    @Override
    public void bindCallback(String data) {
        callJs("cc.bindCallback.onResult(\"" + escapeJs(data) + "\")");
    }

    @Override
    public void loginWithInfo(String data) {
        callJs("cc.loginWithInfo.onResult(\"" + escapeJs(data) + "\")");
    }

    @Override
    public void cacheCallback(String data) {
        callJs("cc.cacheCallback.onResult(\"" + escapeJs(data) + "\")");
    }

    @Override
    public void rateCallback(boolean success) {
        callJs("cc.rateCallback.onResult(" + success + ")");
    }
}
