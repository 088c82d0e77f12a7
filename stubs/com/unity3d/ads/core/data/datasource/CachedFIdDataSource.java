// Stands in for an ad SDK internal: the cached Firebase id source and the completion callback the SDK runs for it.
package com.unity3d.ads.core.data.datasource;

public final class CachedFIdDataSource {
    public String lastResult = "";

    /** Records how the SDK's background step for this object ended. */
    public static Object a(CachedFIdDataSource target, Throwable error) {
        target.lastResult = String.valueOf(error);
        return kotlin.Unit.INSTANCE;
    }
}
