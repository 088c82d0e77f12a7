// Stands in for an ad SDK internal event.
package com.google.android.gms.internal.ads;

public final class zzaub {
}
