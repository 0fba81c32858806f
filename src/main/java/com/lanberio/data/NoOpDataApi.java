/*
 * Only the methods overridden here have empty bodies; any other NRDataApi method keeps its
 * inherited behavior in this subclass. None of these overrides touches prefs, the clipboard,
 * Sensors Analytics or the network.
 */
package com.lanberio.data;

import android.app.Activity;
import android.content.Intent;

import com.nr.datalog.api.NRDataApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The NRDataApi handed out before a start, or for a null context or config: its calls do nothing.
 */
public class NoOpDataApi extends NRDataApi {

    @Override
    public void checkAttribution(Activity activity, Intent intent) {
    }

    @Override
    public void checkClip(Activity activity) {
    }

    @Override
    public void setupUserInfo() {
    }

    @Override
    public void logPV(String page, HashMap<String, Object> map) {
    }

    @Override
    public void logEvent(String event, HashMap<String, Object> map) {
    }

    @Override
    public void logAd(int type, String position, String ad_style, String ad_id, String ad_source,
                      String network_placement, String creative_identifier, double revenue, String error_code) {
    }

    /**
     * Conversion data given here is dropped, so no type-1 report is made and no hash is saved.
     */
    @Override
    public void conversionDataSuccess(Map<String, Object> conversionData) {
    }
}
