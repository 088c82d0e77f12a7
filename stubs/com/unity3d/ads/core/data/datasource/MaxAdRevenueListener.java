// Stands in for an ad SDK internal: the mediation revenue listener that writes revenue fields into a bundle.
package com.unity3d.ads.core.data.datasource;

import android.os.Bundle;

public final class MaxAdRevenueListener {
    private MaxAdRevenueListener() {
    }

    public static Object a(Bundle bundle, String value) {
        bundle.putString("revenue", value);
        return kotlin.Unit.INSTANCE;
    }
}
