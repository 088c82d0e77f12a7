// Stands in for the ironSource ad-quality SDK's ad listener.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityAdListener {
    void adClosed(String adNetwork, ISAdQualityAdType adType);

    void adDisplayed(String adNetwork, ISAdQualityAdType adType);
}
