// Stands in for a loaded ad of the Mobile Ads SDK.
package adloading;

public interface LoadedAd {
    Object getResponseInfo();
}
