// Stands in for the Maps SDK MapView: a view holding the map, shown here as the list of its
// markers (title and snippet, green for free waters and red for full ones) and the camera target.
package app.compose.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.belrenia.util2.MapDelegate;
import app.belrenia.util2.MapViewDelegate;

import com.google.android.gms.internal.maps.zzai;

import maplifecycle.MapLifecycleHelper;
import net.syvovel.Credentials;

public final class MapHolder extends FrameLayout {
    public final MapLifecycleHelper helper;
    /** The lifecycle observers of the view are served by the same helper. */
    public final MapLifecycleHelper subscribers;
    private final LinearLayout markerList;

    public MapHolder(Context context) {
        super(context);
        this.helper = new MapLifecycleHelper(this);
        this.subscribers = helper;
        this.markerList = new LinearLayout(context);
        markerList.setOrientation(LinearLayout.VERTICAL);
        addView(markerList, new LayoutParams(-1, -2));
    }

    public void pause() {
        helper.unwindTo(MapLifecycleHelper.STARTED);
    }

    public void stop() {
        helper.unwindTo(MapLifecycleHelper.CREATED);
    }

    /** The map of this view, or null before it is created. */
    public MapDelegate map() {
        Credentials delegate = (Credentials) helper.delegate;
        return delegate == null ? null : ((MapViewDelegate) delegate.viewDelegate).map;
    }

    public void render() {
        MapDelegate map = map();
        markerList.removeAllViews();
        if (map == null) {
            return;
        }
        for (zzai marker : map.markers) {
            TextView row = new TextView(getContext());
            String snippet = marker.spec.snippet == null ? "" : " – " + marker.spec.snippet;
            row.setText((marker.spec.title == null ? "" : marker.spec.title) + snippet);
            float hue = marker.spec.hue;
            row.setTextColor(Float.isNaN(hue) ? Color.BLACK : Color.HSVToColor(new float[]{hue, 1f, 0.6f}));
            markerList.addView(row);
        }
        if (map.camera != null) {
            TextView camera = new TextView(getContext());
            camera.setText(String.valueOf(map.camera));
            markerList.addView(camera);
        }
    }
}
