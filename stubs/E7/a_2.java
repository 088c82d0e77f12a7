// Stands in for Maps BitmapDescriptorFactory (shrunk name): e its delegate once the maps services are set up.
package E7;

import com.google.android.gms.internal.maps.zzk;

public final class a_2 {
    public static zzk e;
}
