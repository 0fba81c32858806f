package com.lanberio.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Finds the install's attribution (clipboard, install referrer, launch link, conversion data),
 * reports each through AttributeReporter and keeps the campaign for the common params.
 */
public class AttributionManager {
    private static AttributionManager instance;
    static String campaign;

    public String scheme;
    private Context context;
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
        clipPending = false;
        Context from = activity != null ? activity : context;
        ClipboardManager clipboard = (ClipboardManager) from.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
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
        String linkCampaign = uri.isHierarchical() ? uri.getQueryParameter("campaign") : null;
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
}
