package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's FacebookSdk: there is no Facebook app here, so set-up is only logged (tag "Facebook"). */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("Facebook", "sdkInitialize " + context.getPackageName());
    }
}
