// Stands in for the ad-quality SDK's wrapper that reports an AdListener's calls before handing them on.
package adtracking;

import com.google.android.gms.ads.AdListener;

import game.fishing.FishingBridge;

/**
 * Only these three calls reach the delegate; onAdFailedToLoad, onAdClicked and the rest keep
 * AdListener's empty bodies.
 */
public class AdListenerProxy extends AdListener {
    public final GoogleAdsAdapter owner;
    public final AdListener delegate;
    public final FishingBridge adapter;

    public AdListenerProxy(GoogleAdsAdapter owner, AdListener delegate, FishingBridge adapter) {
        this.owner = owner;
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) delegate.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        if (delegate != null) delegate.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        if (delegate != null) delegate.onAdOpened();
    }
}
