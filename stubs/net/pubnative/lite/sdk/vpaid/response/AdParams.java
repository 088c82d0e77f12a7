// Stands in for HyBid's VPAID ad parameters.
package net.pubnative.lite.sdk.vpaid.response;

public class AdParams {
    private final String videoRedirectUrl;

    public AdParams(String videoRedirectUrl) {
        this.videoRedirectUrl = videoRedirectUrl;
    }

    public String getVideoRedirectUrl() {
        return videoRedirectUrl;
    }
}
