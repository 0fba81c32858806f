package com.lanberio.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nr.datalog.api.NRDataApi;

public class DeviceInfo {
    static String androidId;

    public static void init(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Reads the advertising id on a thread of its own and stores it. The lock is the one that
     * startDataSDK holds while it builds the instance, so the id is stored after that instance's
     * setupUserInfo ran; if that call waited for the id (first launch, none stored), it is made
     * again here, once.
     */
    public static void loadIds(Context context) {
        new Thread(() -> {
            try {
                String gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                synchronized (NRDataApi.class) {
                    boolean waiting = PrefsStore.isFirstInstall() && TextUtils.isEmpty(PrefsStore.getGaid());
                    PrefsStore.setGaid(gaid);
                    if (waiting) {
                        NRDataApi.getInstance().setupUserInfo();
                    }
                }
            } catch (Exception e) {
                Logger.error("GAID: " + e.getMessage());
            }
        }, "NRData-ids").start();
    }
}
