// Stands in for an ad SDK internal: the attribution source of the SDK, which reaches the
// platform's measurement service (Android privacy sandbox) of a context.
package com.unity3d.ads.core.domain.attribution;

import android.content.Context;

public final class AndroidAttribution {
    public AndroidAttribution() {
    }

    /** The measurement manager of the context, or null when the platform has none. */
    public static Object a(AndroidAttribution attribution, Context context) {
        try {
            return context.getSystemService(Class.forName("android.adservices.measurement.MeasurementManager"));
        } catch (Throwable error) {
            return null;
        }
    }
}
