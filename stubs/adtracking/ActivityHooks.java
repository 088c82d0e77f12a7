// Stands in for the ad-quality SDK's activity lifecycle hooks.
package adtracking;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityHooks {
    void onActivityAttached(Activity activity);

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    void onActivityDetached(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
