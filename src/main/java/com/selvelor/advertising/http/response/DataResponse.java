package com.selvelor.advertising.http.response;

import java.io.Serializable;

/**
 * One ad: its slot settings and its asset. Serializable, as it travels in the interstitial's
 * Intent.
 */
public class DataResponse implements Serializable {

    private SlotResponse slot;
    private AssetResponse asset;

    public DataResponse(SlotResponse slot, AssetResponse asset) {
        this.slot = slot;
        this.asset = asset;
    }

    public SlotResponse getSlot() {
        return slot;
    }

    public AssetResponse getAsset() {
        return asset;
    }
}
