// Stands in for an ad SDK internal: the ad revenue observer and the completion callback the SDK runs for it.
package com.unity3d.ads.core.domain.events;

public final class AdRevenueObserver {
    public String lastResult = "";

    /** Records how the SDK's background step for this object ended. */
    public static Object a(AdRevenueObserver target, Throwable error) {
        target.lastResult = String.valueOf(error);
        return kotlin.Unit.INSTANCE;
    }
}
