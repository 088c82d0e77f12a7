// Stands in for an ad SDK internal event listener interface.
package com.google.android.gms.internal.ads;

public interface zzatw {
    void zza(zzaub event);
}
