// Stands in for the Maps SDK's marker delegate: a marker added to the map, with its options and
// the tag the app attaches to it.
package com.google.android.gms.internal.maps;

import android.os.Binder;
import android.os.IBinder;

import markers.MarkerSpec;
import wrappers.WrappedObject;

public final class zzai extends Binder {
    public final MarkerSpec spec;
    public Object tag;

    public zzai(MarkerSpec spec) {
        this.spec = spec;
    }

    /** The marker behind a binder handed back by addMarker. */
    public static zzai zzb(IBinder binder) {
        return binder instanceof zzai ? (zzai) binder : null;
    }

    /** Sets the marker's tag. */
    public void zzz(Object wrapper) {
        this.tag = wrapper instanceof WrappedObject ? ((WrappedObject) wrapper).wrapped : wrapper;
    }
}
