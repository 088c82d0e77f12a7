// Stands in for the Mobile Ads SDK's AdLoadCallback.
package adloading;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }
}
