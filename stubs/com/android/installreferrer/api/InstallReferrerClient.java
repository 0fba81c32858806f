/**
 * Stand-in for the Play Install Referrer library's InstallReferrerClient: the connection is made
 * and reported on the main thread as Play's is. The referrer is Play's organic one, unless a
 * test's own call to setInstallReferrer set another.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    private static final String ORGANIC = "utm_source=google-play&utm_medium=organic";
    private static String referrer;

    private boolean connected;

    /** Test hook: the referrer Play would hold for this install; null for the organic one. */
    public static void setInstallReferrer(String installReferrer) {
        referrer = installReferrer;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return new ReferrerDetails(referrer != null ? referrer : ORGANIC);
    }

    public void endConnection() {
        connected = false;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public @interface InstallReferrerResponse {
        int OK = 0;
    }
}
