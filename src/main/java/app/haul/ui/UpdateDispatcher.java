/*
 * Forwards an ad-readiness value to the owning ItemDialogController. Each call builds a
 * UiUpdateTask whose result is the fixed flag AND the given value; for example, flag true with
 * ready false disables the option. With an Activity context the task goes through runOnUiThread;
 * otherwise it runs directly on the calling thread. update and onReadyChanged behave the same, and
 * the modes differ only in the task mode they pass.
 */
package app.haul.ui;

import android.app.Activity;
import android.content.Context;

public final class UpdateDispatcher {
    public final int mode;
    public final boolean flag;
    public final ItemDialogController owner;

    public UpdateDispatcher(ItemDialogController owner, boolean flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    /** The rewarded ads say whether an item ad is ready. */
    public void update(boolean ready) {
        dispatch(ready);
    }

    public void onReadyChanged(boolean ready) {
        dispatch(ready);
    }

    public void dispatch(boolean other) {
        switch (mode) {
            case 0: {
                UiUpdateTask task = new UiUpdateTask(0, owner, flag, other);
                Context ctx = owner.context;
                if (ctx instanceof Activity) {
                    ((Activity) ctx).runOnUiThread(task);
                } else {
                    task.run();
                }
                return;
            }
            default: {
                UiUpdateTask task = new UiUpdateTask(1, owner, flag, other);
                Context ctx = owner.context;
                if (ctx instanceof Activity) {
                    ((Activity) ctx).runOnUiThread(task);
                } else {
                    task.run();
                }
                return;
            }
        }
    }
}
