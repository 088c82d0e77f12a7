// Stands in for the Amazon publisher services ad.
package com.amazon.aps.ads;

public interface ApsAd {
    String getPricePoint();
}
