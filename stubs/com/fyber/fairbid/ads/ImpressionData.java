// Stands in for FairBid's ImpressionData.
package com.fyber.fairbid.ads;

public interface ImpressionData {
    String getDemandSource();
}
