/*
 * Forwards named analytics events to the Facebook App Events logger. The logger is created only
 * when the application-create hook registered in the constructor runs, so any event sent before
 * that is dropped with an error log.
 */
package com.quavoto;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.LogHelper;

import java.util.HashMap;

public class FBEVENTChannel extends ChannelAdapt {

    private AppEventsLogger logger;

    public FBEVENTChannel(){
        // The SDK calls need the Application instance, which only this lifecycle hook supplies;
        // until it runs, logger stays null.
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt(){
            public void onApplicationCreate(Application app) {
                FacebookSdk.sdkInitialize(app);
                AppEventsLogger.activateApp(app);
                logger = AppEventsLogger.newLogger(app);
            }
        });
    }

    @Override
    public void sendEvent(Context activity, String eventName, Object values) {

        if(logger == null){
            LogHelper.printE("sendEvent, logger is null !");
            return;
        }
        LogHelper.printE("sendEvent,"+eventName+","+values);

        Bundle bundle;
        // The switch has only a default branch, so every event name takes the same path.
        switch (eventName){
            default:
                bundle = new Bundle();
                if(values != null){
                    // values must be a HashMap with String values, or a ClassCastException is
                    // thrown. Each entry becomes a string parameter of the event, so {level=3}
                    // gives a bundle with key "level" and value "3".
                    HashMap<String,String> valueMap = (HashMap<String,String>)values;
                    for (String key : valueMap.keySet()) {
                        bundle.putString(key, valueMap.get(key));
                    }
                }
                logger.logEvent(eventName, bundle);

        }
    }

}
