// Stands in for an ad SDK internal: the app set id source and the completion callback the SDK runs for it.
package com.unity3d.ads.core.data.datasource;

public final class AndroidAppSetIdDataSource {
    public String lastResult = "";

    /** Records how the SDK's background step for this object ended. */
    public static Object b(AndroidAppSetIdDataSource target, app.appset.AppSetInfo info) {
        target.lastResult = String.valueOf(info);
        return kotlin.Unit.INSTANCE;
    }
}
