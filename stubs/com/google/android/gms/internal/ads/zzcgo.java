// Stands in for an ad SDK internal event sink: keeps the last event.
package com.google.android.gms.internal.ads;

public final class zzcgo {
    public zzaub last;

    public void zzd(zzaub event) {
        last = event;
    }
}
