/*
 * Map-ready callback for WatersActivity: it stores the map first, so the location layer update and
 * marker refresh that follow use the new map.
 */
package app.client.ui;

import com.belrenia.client.ui.WatersActivity;

public final class WatersActivityRef implements com.google.android.gms.maps.OnMapReadyCallback {
   public WatersActivityRef(WatersActivity activity) {
      super();
      this.activity = activity;
   }

   public final WatersActivity activity;

   @Override
   public void onMapReady(adtracking.MapLayer map) { activity.googleMap = map; activity.updateMyLocationLayer(); activity.refreshMapMarkers(); }
}
