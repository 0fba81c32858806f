package com.cocos.lib;

import android.util.Log;

/** Stand-in for the Cocos Creator 3 engine's JavaScript bridge: there is no JavaScript engine, so each script is logged (tag "CocosJS"). */
public class CocosJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("CocosJS", script);
    }
}
