// Stands in for the Maps SDK's bitmap descriptor factory stub (shrunk name): zzb() gives the delegate behind a binder.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzj {
    public static zzk zzb(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(zzk.DESCRIPTOR);
        return local instanceof zzk ? (zzk) local : null;
    }
}
