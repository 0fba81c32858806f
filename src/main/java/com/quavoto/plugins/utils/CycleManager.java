/*
 * Keeps two static registries of lifecycle hooks and runs them in registration order when the host
 * calls onApplicationCreate or onActivityCreate. Nothing is ever removed, so every registered
 * activity hook runs again on each activity create, which AppActivity triggers from onCreate.
 */
package com.quavoto.plugins.utils;

import android.app.Application;
import android.content.Context;

import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:渠道生命周期管理
 * Cycles added while the list runs (channels add activity cycles during application create) are
 * run too, so the loops go by index.
 */
public class CycleManager {
    private static final List<ApplicationCycleAdapt> applicationCycles = new ArrayList<>();
    private static final List<ActivityCycleAdapt> activityCycles = new ArrayList<>();

    public static void addApplicationCycle(ApplicationCycleAdapt cycle) {
        applicationCycles.add(cycle);
    }

    public static void addActivityCycle(ActivityCycleAdapt cycle) {
        activityCycles.add(cycle);
    }

    public static void onApplicationCreate(Application application) {
        // Size is re-read on each pass; a for-each loop would throw
        // ConcurrentModificationException when a hook adds another.
        for (int i = 0; i < applicationCycles.size(); i++) {
            applicationCycles.get(i).onApplicationCreate(application);
        }
    }

    public static void onActivityCreate(Context activity) {
        for (int i = 0; i < activityCycles.size(); i++) {
            activityCycles.get(i).onActivityCreate(activity);
        }
    }
}
