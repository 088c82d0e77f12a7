// Stands in for the ad-quality SDK's base of its activity event tasks: the tracker, the activity and its state.
package adtracking;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityEventTask implements Runnable {
    public final ActivityLifecycleTracker tracker;
    public final Activity activity;
    public final Bundle bundle;

    public ActivityEventTask(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
    }
}
