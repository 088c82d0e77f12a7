// Stands in for the Maps SDK's bitmap descriptor factory delegate interface (shrunk name).
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zzk extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
}
