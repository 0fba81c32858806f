/*
 * Sets up the data SDK's shared state in a fixed order when the three-argument constructor runs.
 * It stores the application context and start time, and seeds the channel code and pline from the
 * config only when none is saved. It then initializes device info and preferences, configures and
 * starts the Sensors Analytics SDK and the log sender, and points the attribution manager at the
 * configured scheme and server. Only after all of that does it send the user bootstrap. The
 * listener kept here is the one setCallBack notifies.
 */
package com.lanberio.data;

import android.content.Context;
import android.text.TextUtils;

import com.nr.datalog.api.NRDataApi;
import com.nr.datalog.global.InitListener;
import com.nr.datalog.global.NRConfig;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

public abstract class BaseDataApi {
    // 请求SDK监听
    protected InitListener listener;

    public BaseDataApi() {

    }

    public BaseDataApi(Context context, NRConfig nrConfig, InitListener listener) {
        // 请求回调
        this.listener = listener;

        //设置参数环境
        Context appContext = context.getApplicationContext();
        DataConfigStore.setContext(appContext);
        DataConfigStore.setStartTime(System.currentTimeMillis());
        // 渠道
        if (TextUtils.isEmpty(PrefsStore.getChannelCode())) {
            // A saved channel code always wins. The config default fills it only when storage is
            // empty and the default itself is non-empty.
            if (!TextUtils.isEmpty(nrConfig.mDefaultChannelCode)) {
                PrefsStore.setChannelCode(nrConfig.mDefaultChannelCode);
            }
        }
        //推广线上号
        // Same rule for pline. DataConfigStore receives it only in this branch.
        if (TextUtils.isEmpty(PrefsStore.getPline())) {
            DataConfigStore.setPline(nrConfig.mPline);
            PrefsStore.setPline(nrConfig.mPline);
        }

        //环境初始化
        DeviceInfo.init(appContext);
        PrefsStore.init();

        DeviceInfo.loadIds(appContext);
        PrefsStore.update();

        LogSender.getInstance().active = true;

        // 初始化神策SDK
        SAConfigOptions saConfigOptions = new SAConfigOptions("https://api.analytics.example/sa?project=game");
        // Events are flushed in batches of 50 or every 30000 ms (30 s), whichever the SDK reaches
        // first.
        saConfigOptions.setFlushBulkSize(50);
        saConfigOptions.setFlushInterval(30000);
        saConfigOptions.setAutoTrackEventType(15);
        SensorsDataAPI.startWithConfigOptions(appContext, saConfigOptions);
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        LogSender.setReportUrl(PrefsStore.getReportUrl());
        LogSender.init(appContext);
        LogSender.start();

        //归因模块初始化
        AttributionManager manager = AttributionManager.getInstance();
        manager.scheme = nrConfig.mScheme;
        // The server URL is a static on HttpRequestBuilder. It is set here, before setupUserInfo
        // below builds its request through that builder.
        HttpRequestBuilder.serverUrl = nrConfig.getServerUrl();
        manager.init(appContext);

        ((NRDataApi) this).setupUserInfo();

        LogSender.getInstance().setLogEnabled(nrConfig.isLogEnabled());
    }

    /**
     * Forwards to the listener given at construction. Nothing happens if that listener was null or
     * the no-argument constructor was used.
     */
    public void setCallBack(Map<String, Object> param) {
        if (listener != null) {
            listener.initSuccess(param);
        }
    }

}
