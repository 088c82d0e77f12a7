// Stands in for the Mobile Ads SDK's ad view load listener.
package adviews;

public interface AdViewLoadListener {
    void onAdViewLoaded(Object adView);
}
