// Stands in for the Unity Ads SDK properties: tells initialization listeners the SDK is ready.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;

public final class SdkProperties {
    private SdkProperties() {
    }

    public static void c(InitializationListener listener, String message) {
        if (listener != null) listener.onSdkInitialized(message);
    }

    public static void b(IUnityAdsInitializationListener listener, String message) {
        if (listener != null) listener.onInitializationComplete();
    }

    /** Tells an initialization listener the SDK is ready. */
    public static void e(InitializationListener listener) {
        if (listener != null) listener.onSdkInitialized("");
    }

    /** The SDK failed to start with an error code and message; the listener only hears of success. */
    public static void d(InitializationListener listener, int errorCode, String message) {
        android.util.Log.w("UnityAds", "Initialization failed (" + errorCode + "): " + message);
    }
}
