package app.async;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a string resource as a toast on the activity, for the given toast duration (0 short, 1
 * long). Nothing is shown once the activity is finishing.
 */
public final class ResourceMessageTask implements Runnable {
    public final int messageRes;
    public final int duration;
    public final Activity activity;

    public ResourceMessageTask(int messageRes, int duration, Activity activity) {
        this.messageRes = messageRes;
        this.duration = duration;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        Toast.makeText(activity, messageRes, duration).show();
    }
}
