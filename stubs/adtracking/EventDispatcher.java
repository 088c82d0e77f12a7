// Stands in for an ad-quality SDK internal: hands tracked calls on; this app has no ad-quality backend, so they are logged.
package adtracking;

import android.util.Log;

public final class EventDispatcher {
    public static void dispatch(InvocationEvent event) {
        Log.d("AdQuality", event.name + (event.completed ? " done" : " start"));
    }

    public static void schedule(EventTask task) {
        task.run();
    }
}
