package com.google.android.play.core.assetpacks;

import java.util.Map;

/** Stand-in for Play asset delivery's AssetPackStates: the states of the packs asked about, by pack name. */
public class AssetPackStates {
    private final Map<String, AssetPackState> packStates;

    AssetPackStates(Map<String, AssetPackState> packStates) {
        this.packStates = packStates;
    }

    public Map<String, AssetPackState> packStates() {
        return packStates;
    }
}
