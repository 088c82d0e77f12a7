// Stands in for the Maps SDK OnMapReadyCallback: told once the map of a map view is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(adtracking.MapLayer map);
}
