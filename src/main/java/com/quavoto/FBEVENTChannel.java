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
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt(){
            public void onApplicationCreate(Application app) {
                FacebookSdk.sdkInitialize(app);
                AppEventsLogger.activateApp(app);
                logger = AppEventsLogger.newLogger(app);
            }
        });
    }

    @Override
    public void sendEvent(Context activity, String str, Object obj) {

        if(logger == null){
            LogHelper.printE("sendEvent, logger is null !");
            return;
        }
        LogHelper.printE("sendEvent,"+str+","+obj);

        Bundle bundle;
        switch (str){
            default:
                bundle = new Bundle();
                if(obj != null){
                    HashMap<String,String> dcObj = (HashMap<String,String>)obj;
                    for (String key : dcObj.keySet()) {
                        bundle.putString(key, dcObj.get(key));
                    }
                }
                logger.logEvent(str, bundle);

        }
    }

}
