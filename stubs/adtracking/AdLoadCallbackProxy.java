// Stands in for the ad-quality SDK's wrapper of an AdLoadCallback.
package adtracking;

import adloading.AdLoadCallback;

import game.fishing.FishingBridge;

/**
 * Only onAdLoaded is handed on to the delegate.
 */
public class AdLoadCallbackProxy extends AdLoadCallback {
    public final GoogleAdsAdapter owner;
    public final AdLoadCallback delegate;
    public final FishingBridge adapter;

    public AdLoadCallbackProxy(GoogleAdsAdapter owner, AdLoadCallback delegate, FishingBridge adapter) {
        this.owner = owner;
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (delegate != null) delegate.onAdLoaded(ad);
    }
}
