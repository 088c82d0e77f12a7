/*
 * Builds one zzbrp from the given context and settings and keeps it in a public final field.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbrp;

public final class AdHost {
    public final zzbrp adDelegate;

    public AdHost(Context context, AdRequestSettings settings) {
        zzbrp obj = new zzbrp(context, settings);
        this.adDelegate = obj;
    }
}
