// Stands in for a Play services internal supplier (shrunk name): zza_4() creates the value.
package com.google.android.gms.common.internal;

public interface e_2 {
    Object zza_4();
}
