/*
 * Runnable that relaunches or recreates an activity, with mode choosing the action. Mode 0
 * delegates to RewardedAds.relaunchStuckActivity. Any other mode recreates the activity unless it
 * is finishing: Activity.recreate() is called directly on API 28 and later. Otherwise a reflective
 * path through fields of p1.f_2 is tried, falling back to recreate() when anything it needs is
 * missing or throws.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

public final class RecreateActivityTask implements Runnable {
    public final Activity activity;
    public final int mode;
    public RecreateActivityTask(final Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                RewardedAds.relaunchStuckActivity(activity);
                return;
            default:
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 relaunch through the activity thread instead of Activity.recreate().
                boolean needsRelaunchCall = sdkInt == 26 || sdkInt == 27;
                Method requestRelaunch = p1.f_2.f;
                // The reflective path needs p1.f_2.f on API 26 and 27, and at least one of
                // p1.f_2.e or p1.f_2.d on every level below 28.
                if ((!needsRelaunchCall || requestRelaunch != null) && (p1.f_2.e != null || p1.f_2.d != null)) {
                    try {
                        // A null token or activityThread skips to the plain recreate() below.
                        Object token = p1.f_2.c.get(activity);
                        if (token != null) {
                            Object activityThread = p1.f_2.b.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // callbacks is registered before the relaunch, and a b5.p1_2 task
                                // with code 13 is posted before it. The task with code 14 is
                                // posted in the finally block, so it is queued even when the
                                // relaunch throws.
                                p1.e_2 callbacks = new p1.e_2(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = p1.f_2.g;
                                handler.post(new b5.p1_2(13, callbacks, token, false));
                                try {
                                    // Example: on API 27 the reflected method is invoked on
                                    // activityThread with the token; on API 25, recreate() runs
                                    // inside the same registration and posts.
                                    if (needsRelaunchCall) {
                                        requestRelaunch.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new b5.p1_2(14, application, callbacks, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                activity.recreate();
                return;
        }
    }
}
