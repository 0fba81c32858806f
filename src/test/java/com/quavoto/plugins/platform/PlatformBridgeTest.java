/*
 * Calls each bridge directly, without launching the app, and compares the exact scripts logged
 * under its tag: CocosSDK under Cocos2dxJS, Cocos3SDK under CocosJS and LayaBoxSDK under LayaJS.
 * The expected strings show how each bridge escapes string values and writes nulls and numbers.
 */
package com.quavoto.plugins.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavoto.plugins.utils.AppConfig;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Each bridge hands the engine its callback's script, with the values escaped as the bridge writes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest {

    private static List<String> scripts(String tag) {
        // The main looper is idled first, as in AppHarness.logs, so work queued on it has logged
        // before the tag is read.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void cocosRunsEscapedScriptsOnTheGameActivity() {
        // The activity is only built, not set up, yet it is enough for the Cocos bridge to accept
        // it as the game activity.
        AppConfig.setContext(Robolectric.buildActivity(AppActivity.class).get());
        CocosSDK cocos = new CocosSDK();
        cocos.payCallback("a\"b\\c\nd\u2028", 1);
        cocos.bindCallback(null);
        // A null String is written as the quoted text "null", but a null Boolean as a bare null.
        cocos.adCallback((Boolean) null);
        cocos.rateCallback(false);

        assertEquals(List.of("cc.payCallback.onResult(\"a\\\"b\\\\c\\nd\\u2028\",1)", "cc.bindCallback.onResult(\"null\")",
                "cc.adCallback.onResult(null)", "cc.rateCallback.onResult(false)"), scripts("Cocos2dxJS"));
    }

    @Test
    public void cocosDropsTheScriptWhenTheContextIsNoGameActivity() {
        // With the Application as context, the script is dropped rather than logged.
        AppConfig.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        new CocosSDK().loginCallback(true);

        assertTrue(scripts("Cocos2dxJS").isEmpty());
    }

    @Test
    public void cocos3AndLayaBoxWriteTheirOwnScripts() {
        Cocos3SDK cocos3 = new Cocos3SDK();
        // Tab becomes \t and the single quote \' in these bridges' escaping.
        cocos3.payInfoCallback("{\"1\":\"$0.99\"}\t'");
        cocos3.payCallback("T1", 4);
        // The null second argument leaves only the first value in the script.
        cocos3.adCallback("closed", null);
        new LayaBoxSDK().payCallback("T1", 1);
        new LayaBoxSDK().adCallback("closed", null);
        new LayaBoxSDK().nativeCallback("on\"Pause");

        assertEquals(List.of("globalThis.payInfoCallback.onResult(\"{\\\"1\\\":\\\"$0.99\\\"}\\t\\'\")",
                "globalThis.payCallback.onResult(\"T1\",4)", "globalThis.adCallback.onResult(\"closed\")"), scripts("CocosJS"));
        assertEquals(List.of("AdsManager.payCallback.onResult(\"T1\",1)", "AdsManager.ShowVideoHandler(\"closed\")",
                "AdsManager.nativeCallback(\"on\\\"Pause\")"), scripts("LayaJS"));
    }
}
