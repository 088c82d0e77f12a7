/*
 * Keeps the app's current activity and its counts of started and resumed activities in fields on
 * the app object, which each lifecycle callback updates. When the started count goes from 0 to 1,
 * the app's foreground hook is called. A stop that leaves the count at 0 calls the background
 * hook. Decrements are guarded, so neither count drops below zero.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrenia.client.BelreniaApp;

/**
 * Follows the app's activities. Kind 0 counts the started and the resumed (visible) ones, keeps
 * the current one, and tells the app when its first activity starts (foreground) and when its
 * last one stops (background).
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final BelreniaApp app;
    public final int kind;

    public ActivityLifecycleListener(BelreniaApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.currentActivity = activity;
        app.activeCount++;
        if (app.activeCount == 1) {
            BelreniaApp.onForeground(app);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.currentActivity = activity;
        app.visibleCount++;
        // This runs on each resume, not only the first, so returning to any screen checks again
        // for a pending friend request.
        app.notifyPendingFriendRequest();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (app.visibleCount > 0) {
            app.visibleCount--;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (app.activeCount > 0) {
            app.activeCount--;
        }
        if (app.activeCount == 0) {
            app.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when the destroyed activity is still the current one, so a
        // newer activity set by a later create or start is kept.
        if (app.currentActivity == activity) {
            app.currentActivity = null;
        }
    }
}
