// Stands in for Mobile Ads AdRequest.Builder.
package adsdk;

public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
