/*
 * One-shot location listener for WatersActivity: the first valid fix while location is enabled is
 * stored, further updates are stopped, and the waters are reloaded. Status and provider callbacks
 * are ignored.
 */
package app.client.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.belrenia.client.ui.WatersActivity;

public final class WatersLocationListener implements LocationListener {
   public WatersLocationListener(WatersActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onLocationChanged(Location location) {
      // A fix that arrives while location is off, or that fails isValidLocation, leaves everything
      // unchanged.
      if (activity.locationEnabled && WatersActivity.isValidLocation(location)) {
         activity.lastLocation = location;
         location.getProvider();
         location.getAccuracy();
         activity.stopLocationUpdates();
         activity.reloadWaters();
      }
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
   }

   @Override
   public void onProviderEnabled(String provider) {
   }

   @Override
   public void onProviderDisabled(String provider) {
   }

   public final WatersActivity activity;
}
