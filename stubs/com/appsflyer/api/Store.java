package com.appsflyer.api;

/** Stand-in for AppsFlyer purchase connector's Store. */
public enum Store {
    GOOGLE
}
