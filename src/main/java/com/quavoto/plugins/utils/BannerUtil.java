/*
 * Hands out one bottom-anchored, full-width LinearLayout per Activity, adding it to that
 * Activity's content on first use and building a new one whenever the current context changes.
 */
package com.quavoto.plugins.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Title:横幅容器，位于当前 Activity 窗口底部
 */
public class BannerUtil {
    private static LinearLayout container;

    public static ViewGroup getContainer() {
        // Precondition: the current context must be an Activity; with an Application context this
        // cast throws.
        Activity activity = (Activity) AppConfig.getContext();
        if (container == null || container.getContext() != activity) {
            container = new LinearLayout(activity);
            activity.addContentView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return container;
    }
}
