package com.appsflyer.adrevenue.adnetworks.generic;

/** Stand-in for AppsFlyer's mediation networks (the one the app uses). */
public enum MediationNetwork {
    applovinmax
}
