// Stands in for a Play Billing internal: its logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }
}
