package com.appsflyer.adrevenue.adnetworks;

/** Stand-in for AppsFlyer's ad network event types (the ones the app maps its ads to). */
public enum AppsFlyerAdNetworkEventType {
    INTERSTITIAL, REWARDED, BANNER
}
