// Stands in for the Maps SDK's deferred lifecycle helper of a map view: creates the view's
// delegate, runs lifecycle calls against it and keeps the map callbacks asked for before it exists.
package maplifecycle;

import android.os.Bundle;
import android.widget.TextView;

import app.belrenia.util2.MapViewDelegate;
import app.compose.util.MapHolder;

import java.util.ArrayList;

import net.syvovel.Credentials;

public final class MapLifecycleHelper {
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;

    public final MapHolder holder;
    /** The view's delegate (Credentials of kind 11) once created, else null. */
    public Object delegate;
    public Bundle savedState;
    public final ArrayList<Object> pendingCallbacks = new ArrayList<>();
    public int state;

    public MapLifecycleHelper(MapHolder holder) {
        this.holder = holder;
    }

    public void runOperation(Bundle bundle, Runnable operation) {
        if (bundle != null && savedState == null) {
            savedState = new Bundle(bundle);
        }
        operation.run();
    }

    /** Runs a lifecycle call for an observer; the owner is not kept. */
    public void observe(Object owner, Runnable operation) {
        runOperation(null, operation);
    }

    public void create(Bundle bundle) {
        if (delegate == null) {
            Credentials credentials = new Credentials(11);
            MapViewDelegate view = new MapViewDelegate();
            if (bundle != null) {
                view.state.putAll(bundle);
            }
            credentials.viewDelegate = view;
            view.map.onChange = holder::render;
            delegate = credentials;
            for (Object callback : pendingCallbacks) {
                credentials.requestMap(callback);
            }
            pendingCallbacks.clear();
        }
        state = Math.max(state, CREATED);
    }

    public void moveTo(int newState) {
        if (delegate != null) {
            MapViewDelegate view = (MapViewDelegate) ((Credentials) delegate).viewDelegate;
            view.started = newState >= STARTED;
            view.resumed = newState >= RESUMED;
        }
        state = newState;
    }

    /** Steps the lifecycle back to newState when it is further on. */
    public void unwindTo(int newState) {
        if (state > newState) {
            moveTo(newState);
        }
    }

    /** Shown in place of the map when no map could be created. */
    public static void showUnavailable(MapHolder holder) {
        TextView text = new TextView(holder.getContext());
        text.setText("Map unavailable");
        holder.addView(text);
    }
}
