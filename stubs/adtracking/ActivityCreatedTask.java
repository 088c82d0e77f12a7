// Stands in for the ad-quality SDK's task for one activity lifecycle event.
package adtracking;

import android.app.Activity;
import android.os.Bundle;

public class ActivityCreatedTask extends ActivityEventTask {
    public ActivityCreatedTask(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        super(tracker, activity, bundle);
    }
}
