/*
 * One invoker class serving many Google Ads calls: the variant fixed at construction picks the
 * call, and each call reads its typed arguments from the list through Args.get. Getter variants
 * return the SDK value, setter variants return null, and proxy variants wrap the first argument's
 * listener or callback together with the owning adapter and the bridge.
 */
package adtracking;

import adloading.AdLoadCallback;
import adloading.LoadedAd;
import adunits.AdUnit;
import adviews.AdViewBase;
import adviews.AdViewLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

import game.fishing.FishingBridge;

public final class ReflectiveGetterDispatcher implements ListInvoker {
    /**
     * Values 0 to 19 name specific calls; any other value falls to the default branch.
     */
    public final int variant;
    public final GoogleAdsAdapter owner;

    public ReflectiveGetterDispatcher(GoogleAdsAdapter owner, int value) {
        this.variant = value;
        this.owner = owner;
    }

    // The variant selects which SDK call this invoker performs
    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        switch (this.variant) {
            // Any variant outside 0 to 19 wraps the AdListener in an AdListenerProxy;
            // requireNonNull makes a null owner throw NullPointerException here, as in variants 17
            // and 18.
            default: {
                return new AdListenerProxy(Objects.requireNonNull(this.owner),
                        (AdListener) Args.get(argList, 0, AdListener.class), obj);
            }
            // Variant 19 returns the response info of a LoadedAd; 18 and 17 wrap a load callback
            // and a view load listener.
            case 19: {
                return ((LoadedAd) Args.get(argList, 0, LoadedAd.class)).getResponseInfo();
            }
            case 18: {
                return new AdLoadCallbackProxy(Objects.requireNonNull(this.owner),
                        (AdLoadCallback) Args.get(argList, 0, AdLoadCallback.class), obj);
            }
            case 17: {
                return new AdViewLoadListenerProxy(Objects.requireNonNull(this.owner),
                        (AdViewLoadListener) Args.get(argList, 0, AdViewLoadListener.class), obj);
            }
            // Variants 14 to 16 work on an AdUnit: 16 reads the unit id, 15 reads the listener,
            // and 14 sets the listener from the second argument and returns null.
            case 16: {
                return ((AdUnit) Args.get(argList, 0, AdUnit.class)).getAdUnitId();
            }
            case 15: {
                return ((AdUnit) Args.get(argList, 0, AdUnit.class)).getAdListener();
            }
            case 14: {
                ((AdUnit) Args.get(argList, 0, AdUnit.class))
                        .setAdListener((AdListener) Args.get(argList, 1, AdListener.class));
                return null;
            }
            case 13: {
                // Variants 4 to 13 each return one asset view of a NativeAdView, for example the
                // call-to-action view for 13 and the star-rating view for 4.
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getCallToActionView();
            }
            case 12: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getBodyView();
            }
            case 11: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getHeadlineView();
            }
            case 10: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getIconView();
            }
            case 9: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getImageView();
            }
            case 8: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getMediaView();
            }
            case 7: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getAdvertiserView();
            }
            case 6: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getPriceView();
            }
            case 5: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getStoreView();
            }
            case 4: {
                return ((NativeAdView) Args.get(argList, 0, NativeAdView.class)).getStarRatingView();
            }
            case 3: {
                // Variants 0 to 3 act on an AdViewBase: 3 reads the ad size, 2 the unit id, 1 the
                // listener, and 0 sets the listener from the second argument and returns null.
                return ((AdViewBase) Args.get(argList, 0, AdViewBase.class)).getAdSize();
            }
            case 2: {
                return ((AdViewBase) Args.get(argList, 0, AdViewBase.class)).getAdUnitId();
            }
            case 1: {
                return ((AdViewBase) Args.get(argList, 0, AdViewBase.class)).getAdListener();
            }
            case 0: {
                ((AdViewBase) Args.get(argList, 0, AdViewBase.class))
                        .setAdListener((AdListener) Args.get(argList, 1, AdListener.class));
                return null;
            }
        }
    }
}
