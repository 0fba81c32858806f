package com.lanberio.data;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * The install referrer listener: reports the referrer (its utm_campaign becomes the campaign),
 * then ends the connection.
 */
public class AttributionManager$1 implements InstallReferrerStateListener {
    private final AttributionManager manager;
    private final InstallReferrerClient client;

    public AttributionManager$1(AttributionManager manager, InstallReferrerClient client) {
        this.manager = manager;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                AttributeReporter.report("2", "Referrer", referrer, "");
                String referrerCampaign = Uri.parse("?" + referrer).getQueryParameter("utm_campaign");
                if (!TextUtils.isEmpty(referrerCampaign)) {
                    manager.handleCampaign(referrerCampaign);
                }
            } catch (RemoteException e) {
                Logger.error("InstallReferrer: " + e.getMessage());
            }
        } else {
            Logger.info("InstallReferrer: response " + responseCode);
        }
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Logger.info("InstallReferrer: disconnected");
    }
}
