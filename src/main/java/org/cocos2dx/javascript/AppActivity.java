/*
 * Game activity that, once the engine's own setup has run, makes itself the shared context,
 * installs the Cocos bridge for plugin results, runs the registered activity hooks and checks the
 * launch intent for attribution.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.nr.datalog.api.NRDataApi;
import com.quavoto.plugins.PluginSDK;
import com.quavoto.plugins.platform.CocosSDK;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so code reading AppConfig.getContext sees this Activity.
        AppConfig.setContext(this);
        PluginSDK.setPlatform(new CocosSDK());
        CycleManager.onActivityCreate(this);
        NRDataApi.getInstance().checkAttribution(this, getIntent());
    }
}
