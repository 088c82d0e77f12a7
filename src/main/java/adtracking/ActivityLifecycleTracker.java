/*
 * Receives activity lifecycle callbacks and turns each one into a task object bound to this
 * tracker and the activity, then hands it to Dispatcher. Attach, detach, pause and start events
 * always go through Dispatcher.post. Create, destroy, resume, save-state and stop events use
 * Dispatcher.runNow when config.runDirectly is set and Dispatcher.enqueue otherwise. The tracker
 * is also its own session and builds an ActivityTrackerState. It collects WebViews under an
 * activity with ViewScanner, using the configured depth, limit and ignored views. matchesTarget
 * decides whether a given activity is the one being watched.
 */
package adtracking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ActivityLifecycleTracker extends BaseViewabilityTracker implements ActivityHooks {

    /**
     * Decoded once when the class loads and shared by all instances.
     */
    public static final String stringTagFirst = StringFog.decrypt("", "");

    public static final String stringTagSecond = StringFog.decrypt("", "");

    public TrackerAdapter adapter;

    /**
     * Class compared against each activity in matchesTarget; while it is null, no activity
     * matches.
     */
    public Class targetClass;

    /**
     * Read on every create, destroy, resume, save-state and stop event, and also for the scan
     * depth, limit, ignored views and the exactness of the class match.
     */
    public TrackerConfig config;

    /**
     * Lifecycle flags kept on the tracker, which also acts as the session.
     */
    public boolean destroyed;

    public boolean hasStarted;

    public boolean paused;

    public boolean stopped;

    // Matches the activity against the target class, exactly or by subtype depending on the config.
    public static boolean matchesTarget(ActivityLifecycleTracker tracker, Activity activity) {
        Class activityClass = activity.getClass();
        Class targetClass = tracker.targetClass;
        // A null target never matches, so nothing is tracked until targetClass is set.
        if (targetClass != null) {
            if (tracker.config.exactClass) {
                return targetClass.equals(activityClass);
            }
            // Example: with target BaseActivity and an activity MainActivity extends BaseActivity,
            // this returns true, while the exact check above would return false.
            return targetClass.isAssignableFrom(activityClass);
        }
        return false;
    }

    @Override
    public final TrackerState createState() {
        return new ActivityTrackerState();
    }

    @Override
    public final View findView(Object obj) {
        // Looks up a fixed view id on the activity; obj must be an Activity or the cast throws
        // ClassCastException.
        return ((Activity) obj).findViewById(16908290);
    }

    @Override
    public final void collectViews(Object obj, ArrayList arrayList) {
        // Only WebView instances are gathered, and they are appended to arrayList, so the caller
        // owns the list and decides whether it starts empty.
        ViewScanner.collect((Activity) obj, WebView.class, this.config.depth, this.config.limit, false, false, null, this.config.ignoredViews, arrayList);
    }

    @Override
    public final TrackerSession createSession() {
        // The session is this tracker, so session state lives in this object's fields.
        return this;
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        Dispatcher.post(new ActivityAttachedTask(this, activity));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityCreatedTask task = new ActivityCreatedTask(this, activity, bundle);
        // runDirectly picks Dispatcher.runNow over Dispatcher.enqueue; the same choice is made for
        // destroy, resume, save-state and stop.
        if (this.config.runDirectly) {
            Dispatcher.runNow(task);
        } else {
            Dispatcher.enqueue(task);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityDestroyedTask task = new ActivityDestroyedTask(this, activity);
        if (this.config.runDirectly) {
            Dispatcher.runNow(task);
        } else {
            Dispatcher.enqueue(task);
        }
    }

    @Override
    public final void onActivityDetached(Activity activity) {
        Dispatcher.post(new ActivityDetachedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Dispatcher.post(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityResumedTask task = new ActivityResumedTask(this, activity);
        if (this.config.runDirectly) {
            Dispatcher.runNow(task);
        } else {
            Dispatcher.enqueue(task);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivitySaveStateTask task = new ActivitySaveStateTask(this, activity, bundle);
        if (this.config.runDirectly) {
            Dispatcher.runNow(task);
        } else {
            Dispatcher.enqueue(task);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Dispatcher.post(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityStoppedTask task = new ActivityStoppedTask(this, activity);
        if (this.config.runDirectly) {
            Dispatcher.runNow(task);
        } else {
            Dispatcher.enqueue(task);
        }
    }

    /**
     * The holder goes straight to BaseViewabilityTracker.
     */
    public ActivityLifecycleTracker(IntHolder holder) {
        super(holder);
    }
}
