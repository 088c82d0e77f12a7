// Stands in for the ad-quality SDK's task for one activity lifecycle event.
package adtracking;

import android.app.Activity;
import android.os.Bundle;

public class ActivitySaveStateTask extends ActivityEventTask {
    public ActivitySaveStateTask(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        super(tracker, activity, bundle);
    }
}
