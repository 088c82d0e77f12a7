// Stands in for the Maps SDK's map delegate: keeps the markers the app adds (code 11), clears
// them (14), the my-location layer switch (22) and the camera the app moves to.
package app.belrenia.util2;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzai;

import java.util.ArrayList;

import markers.MarkerSpec;

public final class MapDelegate extends zza {
    public final ArrayList<zzai> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    /** The last camera update moved to (a position or an area). */
    public Object camera;
    /** Run after every change, so a view can show the map again. */
    public Runnable onChange;

    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 11: {
                MarkerSpec spec = data.readInt() != 0 ? MarkerSpec.CREATOR.createFromParcel(data) : new MarkerSpec();
                zzai marker = new zzai(spec);
                markers.add(marker);
                if (reply != null) {
                    reply.writeStrongBinder(marker);
                }
                break;
            }
            case 14:
                markers.clear();
                break;
            case 22:
                myLocationEnabled = data.readInt() != 0;
                break;
            default:
                break;
        }
        changed();
    }

    public void moveCamera(Object update) {
        this.camera = update;
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
