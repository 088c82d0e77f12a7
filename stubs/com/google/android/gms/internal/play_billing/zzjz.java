// Stands in for a Play Billing internal: the broadcast action of a billing log entry.
package com.google.android.gms.internal.play_billing;

public enum zzjz {
    BROADCAST_ACTION_UNSPECIFIED
}
