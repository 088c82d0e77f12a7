// Stands in for Mobile Ads AdRequest.
package adsdk;

public final class AdRequestWrapper {
    public final RequestBuilder builder;

    public AdRequestWrapper(RequestBuilder builder) {
        this.builder = builder;
    }
}
