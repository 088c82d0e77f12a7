// Stands in for the Maps SDK AdvancedMarker: a marker handle of the advanced marker type.
package markers;

import com.google.android.gms.internal.maps.zzai;

public final class AdvancedMarkerHandle extends MarkerHandle {
    public AdvancedMarkerHandle(zzai remote) {
        super(remote);
    }
}
