// Stands in for the Unity Ads implementation: tells a load listener about a placement.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;

public final class UnityAdsImplementation {
    private UnityAdsImplementation() {
    }

    public static void b(IUnityAdsLoadListener listener, String placementId) {
        if (listener != null) listener.onUnityAdsAdLoaded(placementId);
    }

    /** Tells an internal load listener that loading went on. */
    public static void a(com.unity3d.ads.core.domain.InternalLoadListener listener) {
        if (listener != null) listener.onLoadStarted();
    }
}
