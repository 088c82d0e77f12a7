// Stands in for a Mobile Ads SDK flag holder: zza is the "update debug logging" flag, off here.
package com.google.android.gms.internal.ads;

public final class zzbld {
    public static final zzbld zza = new zzbld(false);
    private final Object value;

    public zzbld(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
