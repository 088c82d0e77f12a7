// Stands in for the Maps SDK's map view delegate: the lifecycle of the view (destroy 5, low
// memory 6, save state 7) and its map.
package app.belrenia.util2;

import android.os.Bundle;
import android.os.Parcel;

import adtracking.MapLayer;

import com.google.android.gms.internal.maps.zza;

public final class MapViewDelegate extends zza {
    public final MapDelegate map = new MapDelegate();
    public final Bundle state = new Bundle();
    public boolean started;
    public boolean resumed;
    public boolean destroyed;
    private MapLayer mapLayer;

    public MapLayer getMap() {
        if (mapLayer == null) {
            mapLayer = new MapLayer(map);
        }
        return mapLayer;
    }

    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 5:
                destroyed = true;
                started = false;
                resumed = false;
                break;
            case 7: {
                // Reads the app's bundle and answers with it and the view's own state.
                Bundle in = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                in.putAll(state);
                if (reply != null) {
                    reply.writeInt(1);
                    in.writeToParcel(reply, 0);
                }
                break;
            }
            default:
                break;
        }
    }
}
