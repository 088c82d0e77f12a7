// Stands in for a Play Billing internal: the reason of a billing log entry.
package com.google.android.gms.internal.play_billing;

public enum zzjs {
    UNSPECIFIED
}
