// Stands in for the ironSource ad-quality SDK's ad types.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE_AD, UNKNOWN
}
