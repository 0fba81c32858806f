/*
 * Holds configuration for the data-logging component, filled in through chained setters that each
 * return this, so calls can be written as one expression. Most values are stored as given and read
 * back through public fields or getters. The flush interval and flush bulk size are clamped to
 * minimums when set. Logging is off until one of the two log setters turns it on.
 */
package com.nr.datalog.global;

public final class NRConfig {

    public String mPrefix;

    public String mScheme;

    public String mPline;

    public String mClipPrefix;

    private String mServerUrl;

    private String mSensorUrl;

    private int mFlushInterval;            // Flush interval in milliseconds
    private int mFlushBulkSize;              // Flush max bulk size
    /**
     * Starts as an empty string rather than null, so getFid returns a non-null value until
     * setFBAppId is called with null.
     */
    public String fid = "";
    public String KeyHex = "";
    public String mDefaultChannelCode;

    public final NRConfig setSensorUrl(String sensorUrl) {
        mSensorUrl = sensorUrl;
        return this;
    }

    public final NRConfig setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
        return this;
    }

    public final String getServerUrl() {
        return mServerUrl;
    }

    public final NRConfig setFlushInterval(int milliseconds) {
        // Sets a floor of 5000 ms: setFlushInterval(3000) stores 5000, a negative value also
        // stores 5000, and 10000 stays 10000.
        mFlushInterval = Math.max(5000, milliseconds);
        return this;
    }

    public final NRConfig setFlushBulkSize(int FlushBulkSize) {
        // Sets a floor of 50: setFlushBulkSize(20) stores 50, while 200 stays 200.
        mFlushBulkSize = Math.max(50, FlushBulkSize);
        return this;
    }

    /**
     * enableLog and setLogEnable write the same flag, so whichever is called last decides
     * isLogEnabled.
     */
    public final NRConfig enableLog(boolean enable) {
        mLogEnabled = enable;
        return this;
    }

    public final NRConfig setCampaignPrefix(String campaignPrefix) {
        mPrefix = campaignPrefix;
        return this;
    }

    public final NRConfig setScheme(String scheme) {
        this.mScheme = scheme;
        return this;
    }

    public final NRConfig setProduct(String product) {
        mPline = product;
        return this;
    }

    public final NRConfig setLogEnable(boolean enable) {
        mLogEnabled = enable;
        return this;
    }

    public final NRConfig setClipPrefix(String clipPrefix) {
        this.mClipPrefix = clipPrefix;
        return this;
    }

    public final NRConfig setDefaultChannelCode(String channelCode) {
        this.mDefaultChannelCode = channelCode;
        return this;
    }

    public final boolean isLogEnabled() {
        return mLogEnabled;
    }

    /**
     * Defaults to false, so isLogEnabled returns false until a log setter is called.
     */
    private boolean mLogEnabled;

    public final String getFid() {
        return fid;
    }

    public final NRConfig setFBAppId(String appid) {
        fid = appid;
        return this;
    }

    public final String getKeyHex() {
        return KeyHex;
    }

    public final NRConfig setFBKeyHex(String KeyHex) {
        this.KeyHex = KeyHex;
        return this;
    }
}
