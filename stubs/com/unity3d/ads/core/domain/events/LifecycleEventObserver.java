// Stands in for an ad SDK internal: the lifecycle event observer and the completion callback the SDK runs for it.
package com.unity3d.ads.core.domain.events;

public final class LifecycleEventObserver {
    public String lastResult = "";

    /** Records how the SDK's background step for this object ended. */
    public static Object a(LifecycleEventObserver target, Throwable error) {
        target.lastResult = String.valueOf(error);
        return kotlin.Unit.INSTANCE;
    }
}
