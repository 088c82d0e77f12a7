// Stands in for the ad-quality SDK's wrapper of an ad view load listener.
package adtracking;

import adviews.AdViewLoadListener;

import game.fishing.FishingBridge;

public class AdViewLoadListenerProxy implements AdViewLoadListener {
    public final GoogleAdsAdapter owner;
    public final AdViewLoadListener delegate;
    public final FishingBridge adapter;

    public AdViewLoadListenerProxy(GoogleAdsAdapter owner, AdViewLoadListener delegate, FishingBridge adapter) {
        this.owner = owner;
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @Override
    public void onAdViewLoaded(Object adView) {
        if (delegate != null) delegate.onAdViewLoaded(adView);
    }
}
