package com.quavoto.plugins;

import android.app.Application;

import com.nr.datalog.api.NRDataApi;
import com.quavoto.plugins.utils.CycleManager;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import dataserver.DataServer;

/**
 * Starts the app as Android does, afresh for each test: Robolectric keeps static state between
 * tests, so the start's registries are emptied and the Application's onCreate runs again.
 */
final class AppHarness {
    static final DataServer SERVER = DataServer.start(18765);

    private AppHarness() {
    }

    static AppActivity launch() throws Exception {
        for (String name : new String[]{"applicationCycles", "activityCycles"}) {
            Field field = CycleManager.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
        // The data SDK starts once a process: a start left by an earlier test is dropped.
        Application app = RuntimeEnvironment.getApplication();
        Field instance = NRDataApi.class.getDeclaredField("nrDataApi");
        Field context = NRDataApi.class.getDeclaredField("mContext");
        instance.setAccessible(true);
        context.setAccessible(true);
        if (instance.get(null) != null && context.get(instance.get(null)) != app) {
            instance.set(null, null);
        }
        app.onCreate();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Messages logged under the tag, oldest first, after the main looper has run. */
    static List<String> logs(String tag) {
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Waits up to five seconds for work on other threads to make the condition true. */
    static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    static List<String> scripts() {
        return logs("Cocos2dxJS");
    }

    static String last(List<String> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
