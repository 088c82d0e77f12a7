// Stands in for a Play Billing internal: formats a billing log entry.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzjz;

public final class zzdc {
    public static final String zza = "BillingLogger";

    public static String zzb(zzjs reason, int code, BillingResult result, String message, zzjz action) {
        return reason + " code=" + code + " response=" + result.getResponseCode()
                + (message != null ? " " + message : "") + " action=" + action;
    }
}
