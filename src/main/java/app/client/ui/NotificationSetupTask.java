/*
 * Runs one of two separate jobs chosen by mode, casting context and target to the types that mode
 * needs. Mode 0 treats context as InstanceActivity and target as the fetched instance JSON. It
 * caches that JSON and refreshes the fish button, countdown and landed controls. Any other mode
 * treats target as a TaskCompletionSource<Void>, records the proxy setup in preferences and
 * enables or disables the system notification delegate according to flag. The task is completed in
 * every case.
 */
package app.client.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import app.dialog.AlertDialogFactory;
import app.notification.NotificationDelegate;

import com.belrenia.client.ui.InstanceActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

/**
 * Mode 0 = applies refreshed instance data to the activity; any other mode configures
 * the notification delegate and always completes the task.
 */
public final class NotificationSetupTask implements Runnable {

    public final int mode;
    public final Context context;
    public final boolean flag;
    public final Object target;

    public NotificationSetupTask(Context context, boolean flag, Object target, int mode) {
        this.mode = mode;
        this.context = context;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                InstanceActivity activity = (InstanceActivity) context;
                JSONObject result = (JSONObject) target;
                // With flag set, the instance is cleared and refreshing is set before
                // updateLandedControls reads currentInstance, so the controls then see a null
                // instance.
                if (flag) {
                    activity.currentInstance = null;
                    activity.isRefreshing = true;
                }
                activity.cachedJson = result;
                activity.updateFishButton(result);
                activity.updateCountdown(result);
                JSONObject instance = activity.currentInstance;
                // A null app or session yields a null user instead of throwing.
                JSONObject user = activity.app != null
                    ? activity.app.sessionData == null
                        ? null
                        : activity.app.sessionData.user
                    : null;
                activity.updateLandedControls(instance, user);
                break;
            }
            default: {
                Context ac = context;
                TaskCompletionSource<Void> tcs = (TaskCompletionSource<Void>) target;
                try {
                    // This continues only when Binder's calling uid equals this app's uid.
                    // Otherwise it logs and returns, and the finally block still completes the
                    // task.
                    boolean p = Binder.getCallingUid() == ac.getApplicationInfo().uid;
                    if (!p) {
                        Log.e("FirebaseMessaging",
                            "error configuring notification delegate for package " + ac.getPackageName());
                        return;
                    }
                    SharedPreferences proxyPrefs =
                        AlertDialogFactory.getPreferences(ac);
                    SharedPreferences.Editor editor = proxyPrefs.edit();
                    // Marks the proxy setup as done in the preferences from AlertDialogFactory
                    // before the delegate is touched.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager nm =
                        (NotificationManager) ac.getSystemService(NotificationManager.class);
                    boolean enable = flag;
                    if (enable) {
                        NotificationDelegate.enable(nm);
                    } else {
                        String current = nm.getNotificationDelegate();
                        // Disabling happens only when the current delegate is the Play services
                        // package, so a delegate set to any other package is left alone.
                        if ("com.google.android.gms".equals(current)) {
                            NotificationDelegate.disable(nm);
                        }
                    }
                } finally {
                    // trySetResult does not throw on an already completed task. Being in finally,
                    // it releases waiters on the early return and on exceptions too.
                    tcs.trySetResult(null);
                }
                break;
            }
        }
    }
}
