package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no JavaScript engine, so each script is logged (tag "Cocos2dxJS"). */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJS", script);
    }
}
