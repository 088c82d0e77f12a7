// Stands in for the Maps SDK Marker: the app's handle on a marker of the map.
package markers;

import com.google.android.gms.internal.maps.zzai;

public class MarkerHandle {
    public final zzai remote;

    public MarkerHandle(zzai remote) {
        this.remote = remote;
    }
}
