package adtracking;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds one thing, chosen by kind.
 *
 * <p>Kind 0 is the map of the waters screen: delegate is the map view's delegate and moveCamera
 * hands a camera update to it.
 *
 * <p>Kind 24 is the lock and cache shared by font resolvers: monitor guards map.
 *
 * <p>Kind 18 drops a pending connection source from its helper once the source's task completes.
 *
 * <p>Kind 10 provides the value of its second provider.
 */
public final class MapLayer implements OnCompleteListener, providers.ValueProvider {
    public final int kind;
    public Object delegate;
    public Object monitor;
    public Object map;
    public Object first;
    public Object second;

    public MapLayer(Object delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public MapLayer(int kind) {
        this.kind = kind;
        if (kind == 24) {
            this.monitor = new i6.e_2();
            this.map = new u.t_2(16);
        }
    }

    public MapLayer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 0: moves the map's camera. */
    public void moveCamera(Object update) {
        ((app.belrenia.util2.MapDelegate) delegate).moveCamera(update);
    }

    /** Kind 18: the connection source is no longer pending. */
    @Override
    public void onComplete(Task task) {
        app.ipc.BaseActivityHelper helper = (app.ipc.BaseActivityHelper) first;
        synchronized (helper.lock) {
            helper.pendingSources.remove((TaskCompletionSource) second);
        }
    }

    /** Kind 10: the value of the second provider. */
    @Override
    public Object h() {
        return ((H5.c_2) second).get();
    }
}
