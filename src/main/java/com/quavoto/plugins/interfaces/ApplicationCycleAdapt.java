/*
 * Application-create hook that does nothing; instances go to CycleManager.addApplicationCycle.
 */
package com.quavoto.plugins.interfaces;

import android.app.Application;

/**
 * Title:Application 生命周期，渠道按需覆盖
 */
public class ApplicationCycleAdapt {
    public void onApplicationCreate(Application application) {
    }
}
