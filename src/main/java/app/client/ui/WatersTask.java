/*
 * Runs one of four deferred steps for the waters screen, chosen by type: a location timeout, a
 * reload after clearing the personal records flag, a refresh of user waters, or a coarse location
 * permission request.
 */
package app.client.ui;

import android.util.Log;

import com.belrenia.client.ui.WatersActivity;
import permissions.PermissionHelper;

public final class WatersTask implements java.lang.Runnable {
    public final int type;

    public final WatersActivity activity;

    public WatersTask(WatersActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The timeout acts only while a location request is still running, so a fix that
                // already arrived makes it a no-op; otherwise it stops updates and loads waters
                // without a location.
                if (this.activity.locationRequesting) {
                    this.activity.stopLocationUpdates();
                    Log.w("BelreNiaWeather", "No current device location received within timeout");
                    this.activity.reloadWaters();
                }
                return;
            case 1:
                this.activity.personalRecordsRequested = false;
                this.activity.reloadWaters();
                return;
            case 2:
                this.activity.refreshUserWaters();
                return;
            default:
                WatersActivity ctx = this.activity;
                // 4101 is the request code passed to PermissionHelper along with the coarse
                // location permission.
                PermissionHelper.requestPermissions(ctx, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 4101);
                return;
        }
    }
}
