package com.google.android.play.core.assetpacks;

/** Stand-in for Play asset delivery's AssetPackStateUpdateListener: told each state a fetched pack goes through. */
public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
