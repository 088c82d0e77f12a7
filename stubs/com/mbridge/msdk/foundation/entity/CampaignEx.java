// Stands in for Mintegral's campaign entity.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private final int adType;

    public CampaignEx(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
