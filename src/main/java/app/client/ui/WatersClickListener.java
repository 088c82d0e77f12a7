/*
 * Click handler for WatersActivity: kind 0 toggles location, and any other kind flips between map
 * and list mode, creating or destroying the map view before updating view visibility.
 */
package app.client.ui;

import android.view.View;

import wrappers.LifecycleCall;

import com.belrenia.client.ui.WatersActivity;

public final class WatersClickListener implements View.OnClickListener {

    public final int kind;
    public final WatersActivity activity;

    public WatersClickListener(final WatersActivity activity_, final int kind_) {
        kind = kind_;
        activity = activity_;
    }

    @Override
    public final void onClick(final View view) {
        final WatersActivity activity = this.activity;
        switch (kind) {
        case 0: {
            activity.toggleLocation();
            break;
        }
        default: {
            activity.mapMode = !activity.mapMode;
            if (activity.mapMode) {
                activity.createMapView(null);
                if (activity.mapHolder != null) {
                    // After a map view is created, two LifecycleCall observers are registered on
                    // the holder's subscribers, with no lifecycle owner passed.
                    activity.mapHolder.subscribers
                            .observe(null, new LifecycleCall(activity.mapHolder.subscribers, 0));
                    activity.mapHolder.subscribers
                            .observe(null, new LifecycleCall(activity.mapHolder.subscribers, 1));
                }
            } else {
                activity.destroyMapView(true);
            }
            activity.updateViewVisibility();
            // Markers are refreshed only in map mode, after visibility has been updated.
            if (activity.mapMode) activity.refreshMapMarkers();
            break;
        }
        }
    }

}
