/*
 * On dismissal, clears the activity's activeDialog reference in every case. Only while the
 * activity is resumed does it mark the cached message as handled, keyed by sessionId and the
 * message key. In that case it also posts an ActivityRunnable with code 7 to the decor view, which
 * runs after the current dismissal. A dismissal while not resumed leaves the message unhandled.
 */
package app.client.ui;

import android.content.DialogInterface;

import app.belrenia.ui.CachedMessage;
import app.callbacks.ActivityRunnable;
import com.belrenia.client.ui.BaseActivity;

/**
 * Dismiss-Callback eines gespeicherten Dialogs: markiert die Nachricht als gelesen,
 * solange die Activity noch aktiv ist.
 */
public final class SessionDismissListener implements DialogInterface.OnDismissListener {

    public final BaseActivity activity;
    public final long sessionId;
    public final CachedMessage callback;

    public SessionDismissListener(BaseActivity activity, long sessionId,
                                  CachedMessage callback) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.activeDialog = null;
        if (activity.resumed) {
            activity.app.sessionData.markMessageHandled(sessionId, callback.key);
            activity.getWindow().getDecorView().post(new ActivityRunnable(activity, 7));
        }
    }
}
