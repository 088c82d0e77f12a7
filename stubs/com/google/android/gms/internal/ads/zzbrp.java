// Stands in for a Mobile Ads SDK internal ad delegate (shrunk name): built from a context and request settings.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbrp {
    public final Context context;
    public final Object settings;

    public zzbrp(Context context, Object settings) {
        this.context = context;
        this.settings = settings;
    }
}
