/*
 * Collects attribution from four places and reports each one through AttributeReporter with its
 * own type code: the clipboard and launch links (type 3), the Play install referrer (type 2) and
 * conversion deep links (type 1). A "campaign" query parameter or the referrer's utm_campaign is
 * kept in the static campaign, which DataConfigStore.getCommonParams adds to every later request.
 * A clipboard read only happens after prepareCheck, and init must supply a context first unless an
 * Activity is passed. The nested callbacks handle the HTTP answers of the bootstrap and report
 * calls.
 */
package com.lanberio.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.nr.datalog.api.NRDataApi;
import com.nr.datalog.model.BootStrpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Finds the install's attribution (clipboard, install referrer, launch link, conversion data),
 * reports each through AttributeReporter and keeps the campaign for the common params.
 */
public class AttributionManager {
    private static AttributionManager instance;
    /**
     * Package-visible so that DataConfigStore can read it; it stays null until a link or referrer
     * supplies a campaign.
     */
    static String campaign;

    /**
     * Must be set before isValidLink runs, since the link's scheme is compared against it.
     */
    public String scheme;
    private Context context;
    /**
     * Set by prepareCheck and cleared by the next checkClipboard, so each prepareCheck allows at
     * most one clipboard read.
     */
    private boolean clipPending;

    public static synchronized AttributionManager getInstance() {
        if (instance == null) {
            instance = new AttributionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Arms one clipboard read for the check that follows.
     */
    public void prepareCheck() {
        clipPending = true;
    }

    /**
     * Clipboard text that is a valid link is handled as a launch link.
     */
    public void checkClipboard(Activity activity) {
        if (!clipPending) {
            return;
        }
        // Cleared before the clipboard is read, so an empty or invalid clipboard still uses up the
        // armed check.
        clipPending = false;
        // With a null activity, this falls back to the context from init, which must then have
        // been called.
        Context from = activity != null ? activity : context;
        ClipboardManager clipboard = (ClipboardManager) from.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard, no items or a non-text first item ends the check without a report.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString().trim();
        if (isValidLink(text)) {
            handleLaunchUri(Uri.parse(text), "clipboard");
        }
    }

    public boolean isValidLink(String link) {
        String linkScheme = Uri.parse(link).getScheme();
        return linkScheme != null && linkScheme.startsWith(scheme);
    }

    /**
     * Reported as a launch link; a "campaign" query parameter becomes the campaign.
     */
    public void handleLaunchUri(Uri uri, String channel) {
        // Opaque URIs such as "abc:open" have no query, so they yield no campaign.
        String linkCampaign = uri.isHierarchical() ? uri.getQueryParameter("campaign") : null;
        // An empty or missing campaign leaves any earlier campaign in place.
        if (!TextUtils.isEmpty(linkCampaign)) {
            setCampaign(linkCampaign);
        }
        AttributeReporter.report("3", "Launch", uri.toString(), channel);
    }

    /**
     * The deep link of the conversion data, reported with its campaign.
     */
    public void handleConversionUri(Uri uri, String channel) {
        AttributeReporter.report("1", "DeepLink", uri.toString(), channel);
    }

    public static void setCampaign(String channel) {
        campaign = channel;
    }

    public void handleCampaign(String channel) {
        Logger.info("AttributionManager: campaign " + channel);
        setCampaign(channel);
    }

    /**
     * The install referrer listener: reports the referrer (its utm_campaign becomes the campaign),
     * then ends the connection.
     */
    public static class InstallReferrerListener implements InstallReferrerStateListener {
        private final AttributionManager manager;
        private final InstallReferrerClient client;

        public InstallReferrerListener(AttributionManager manager, InstallReferrerClient client) {
            this.manager = manager;
            this.client = client;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    String referrer = client.getInstallReferrer().getInstallReferrer();
                    // Reported before the campaign is set, so this report's common params still
                    // carry the previous campaign.
                    AttributeReporter.report("2", "Referrer", referrer, "");
                    // The "?" prefix lets Uri parse the raw referrer as a query string;
                    // "utm_source=a&utm_campaign=b" gives "b".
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
            // Runs after success, a non-OK code or a RemoteException alike, so the client
            // connection is closed in every path.
            client.endConnection();
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            Logger.info("InstallReferrer: disconnected");
        }
    }

    /**
     * The bootstrap callback: the answer's fields go to the InitListener given to startDataSDK.
     */
    public static class BootstrapCallback implements Callback {
        public BootstrapCallback(AttributionManager manager) {
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Logger.error("bootstrap failed: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body can be read only once, so the string is kept for both the log and the
            // parse.
            String answer = response.body().string();
            Logger.info("bootstrap: " + answer);
            // The answer is mapped onto BootStrpModel by field name, and four of its fields are
            // copied into the map handed to setCallBack.
            BootStrpModel model = JsonUtil.getGson().fromJson(answer, BootStrpModel.class);
            Map<String, Object> param = new HashMap<>();
            param.put("user", model.getUser());
            param.put("bindLogin", model.isBindLogin());
            param.put("bizInfo", model.getBizInfo());
            param.put("userInfo", model.getUserInfo());
            // The start may still be building the instance: its lock is held until it is stored.
            synchronized (NRDataApi.class) {
                NRDataApi.getInstance().setCallBack(param);
            }
        }
    }

    /**
     * The report callback: logs the server's answer.
     */
    public static class ReportCallback implements Callback {
        public ReportCallback(AttributionManager manager) {
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The log names the request path so that failures of attribution and log reports can
            // be told apart.
            Logger.error("report failed: " + call.request().url().encodedPath() + " " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The status code and body are logged whatever the code is; a non-2xx answer is not
            // treated as a failure here.
            Logger.info("report " + call.request().url().encodedPath() + ": " + response.code() + " " + response.body().string());
        }
    }
}
