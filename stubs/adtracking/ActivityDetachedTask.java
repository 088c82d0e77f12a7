// Stands in for the ad-quality SDK's task for one activity lifecycle event.
package adtracking;

import android.app.Activity;
import android.os.Bundle;

public class ActivityDetachedTask extends ActivityEventTask {
    public ActivityDetachedTask(ActivityLifecycleTracker tracker, Activity activity) {
        super(tracker, activity, null);
    }
}
