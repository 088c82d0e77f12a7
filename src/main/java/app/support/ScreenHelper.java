package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import app.tasks.Cancelable;

/**
 * Keeps the screen on while a catch decision is open on an activity; release() (or cancel())
 * lets it sleep again.
 */
public final class ScreenHelper implements Cancelable {
    public final Context context;
    public boolean held;

    public ScreenHelper(Context context) {
        this.context = context;
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            held = true;
        }
    }

    public void release() {
        if (held && context instanceof Activity && ((Activity) context).getWindow() != null) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        held = false;
    }

    @Override
    public void cancel() {
        release();
    }
}
