/*
 * Activity-create hook that does nothing; instances go to CycleManager.addActivityCycle.
 */
package com.quavoto.plugins.interfaces;

import android.content.Context;

/**
 * Title:Activity 生命周期，渠道按需覆盖
 */
public class ActivityCycleAdapt {
    public void onActivityCreate(Context activity) {
    }
}
