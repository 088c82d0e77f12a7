// Stands in for a UMP internal (shrunk name): zza() checks it runs on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzcz {
    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called from the main thread.");
    }
}
