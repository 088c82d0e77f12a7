// Stands in for AndroidX Core ActivityRecreator's lifecycle check (shrunk name): notes when its activity starts and is destroyed.
package p1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class e_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity a;
    public boolean started;
    public boolean destroyed;

    public e_2(Activity activity) {
        a = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == a) started = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Empty in this stub; AndroidX's version queues the activity's stop on pause once that
     * activity has been destroyed.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == a) destroyed = true;
    }
}
