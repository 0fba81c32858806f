/*
 * Runs at process start: stores the application context, creates the channels listed in the
 * "channels" config entry, passes the application to CycleManager, and then starts the data SDK
 * with a config read through PropertyHelper. Logging is enabled only when "logEnable" is exactly
 * "1", and the start callback just logs the parameters it receives.
 */
package com.quavoto.plugins;

import android.app.Application;

import com.nr.datalog.api.NRDataApi;
import com.nr.datalog.global.NRConfig;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;

/**
 * Title:应用入口：按配置创建渠道，执行渠道初始化，启动数据 SDK
 */
public class PluginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        PluginSDK.createChannels(PropertyHelper.readConfig(this, "channels", ""));
        CycleManager.onApplicationCreate(this);

        NRConfig config = new NRConfig()
                .setServerUrl(PropertyHelper.readConfig(this, "serverUrl", ""))
                .setScheme(PropertyHelper.readConfig(this, "scheme", ""))
                .setProduct(PropertyHelper.readConfig(this, "product", ""))
                .setDefaultChannelCode(PropertyHelper.readConfig(this, "channelCode", ""))
                .setLogEnable("1".equals(PropertyHelper.readConfig(this, "logEnable", "0")));
        // Passed last, after channel setup, with a callback that prints the start parameters.
        NRDataApi.startDataSDK(this, config, param -> LogHelper.printI("data SDK started: " + param));
    }
}
