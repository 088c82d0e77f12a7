// Stands in for a Mobile Ads SDK internal future callback (shrunk name).
package com.google.android.gms.internal.ads;

public interface zzhcv<V> {
    void zza(Throwable error);

    void zzb(V value);
}
