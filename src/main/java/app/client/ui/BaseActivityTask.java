/*
 * Runs one of four UI actions on a BaseActivity, picked by the type code: 0 marks the message
 * named by value as read, 1 shows the fish unlock tip dialog, 2 stops background work and sends
 * the user to login or bootstrap depending on the logout reason in value, and any other code (3,
 * set by the three-argument constructor) starts an error report. Instances are Runnables that
 * callers post to a handler or the UI thread, and each case reads only the activity and value
 * fixed at construction.
 */
package app.client.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.dialog.AlertDialogFactory;
import app.belrenia.ui.AppUtils;
import app.callbacks.ActivityRunnable;
import app.callbacks2.DispatchTask;
import app.fishing.TutorialOverlay;
import app.events.ErrorSink;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.LoginActivity;

public final class BaseActivityTask implements java.lang.Runnable {
    public final int type;

    public final BaseActivity activity;

    public final String value;

    public BaseActivityTask(int type, BaseActivity activity, String value) {
        this.type = type;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.markMessageRead(this.value);
                return;
            case 1: {
                final BaseActivity activity = this.activity;

                // The dialog uses the activity as its context, so a finishing or destroyed
                // activity skips the whole case.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // Closing any earlier tip dialog first keeps at most one open, because the new
                // dialog replaces the reference stored in tipDialog.
                activity.dismissTipDialog();

                String fishName;
                // A blank name falls back to a resource string: value "  Pike " gives "Pike",
                // while null or "   " gives tip_fallback_fish.
                if (this.value != null && !this.value.trim().isEmpty()) {
                    fishName = this.value.trim();
                } else {
                    int resId = R.string.tip_fallback_fish;
                    fishName = activity.getString(resId);
                }

                String title = activity.getString(R.string.tip_unlock_dialog_title);
                String message = activity.getString(R.string.tip_unlock_dialog_message, fishName);

                String positiveText = activity.getString(R.string.tip_unlock_dialog_positive);
                int positiveIcon = R.drawable.baseline_lock_open_24;
                Runnable positiveAction = new ActivityRunnable(activity, 4);

                String negativeText = activity.getString(R.string.tip_unlock_dialog_negative);
                int negativeIcon = R.drawable.ic_light_day;
                Runnable negativeAction = new ActivityRunnable(activity, 5);

                activity.tipDialog = AlertDialogFactory.showDialog(activity, title, message, positiveText, positiveIcon, positiveAction, negativeText, negativeIcon, negativeAction);
                return;
            }
            case 2: {
                final BaseActivity activity = this.activity;

                // 1. Kill background tasks and resources
                activity.cancelHaulPopup();
                activity.dismissPendingTask();
                activity.releaseMediaPlayer();

                // 2. Check for existing session data
                String token = AppUtils.getSessionToken(activity);
                String user = AppUtils.getLoginUser(activity);
                // A session counts only when both the stored token and the login user are
                // non-empty; if either is missing, hasSession is false.
                boolean hasSession = !android.text.TextUtils.isEmpty(token) && !android.text.TextUtils.isEmpty(user);

                // 3. Decide which screen to show
                String reason = this.value;
                Class<?> targetClass;

                // Wir prüfen, ob der Grund "streng" ist.
                // Bei "server_logout" schicken wir den User nur zum Login, wenn er keinen Token mehr hat.
                // Sonst kommt er zum Bootstrap.
                boolean isStrictLogout = "duplicate_login".equals(reason) ||
                        "invalid_session".equals(reason) ||
                        "manual_logout".equals(reason) ||
                        "account_deleted".equals(reason);

                // Examples: "invalid_session" always goes to LoginActivity; "server_logout" goes
                // to LoginActivity only when the token or user is missing, and otherwise to
                // BootstrapActivity; null or any reason not listed also goes to BootstrapActivity.
                if (isStrictLogout || ("server_logout".equals(reason) && !hasSession)) {
                    targetClass = LoginActivity.class;
                } else {
                    targetClass = BootstrapActivity.class;
                }

                // 4. Create Intent
                // FLAG_ACTIVITY_NEW_TASK: Startet in einem neuen Task
                // FLAG_ACTIVITY_CLEAR_TOP / FLAG_ACTIVITY_CLEAR_TASK: Löschen alle anderen Activities im Stapel
                Intent intent = new Intent(activity, targetClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);

                // 5. Close current Activity
                activity.finish();
                return;
            }
            default: {
                final BaseActivity activity = this.activity;

                // Unlike case 2, the report path returns on a finishing or destroyed activity
                // before it changes any state.
                if (activity.isFinishing() || activity.isDestroyed()) return;

                // The counter is accessed through the class, so this reset is not tied to this
                // activity alone.
                TutorialOverlay.tutorialCounter = 0;

                // Any earlier pendingTask is closed before it is replaced, and a failing close is
                // swallowed so the new ErrorSink is still installed.
                try {
                    if (activity.pendingTask != null) activity.pendingTask.close();
                } catch (Exception ignored) {
                }

                activity.pendingTask = new ErrorSink(activity);

                String message = activity.getString(R.string.report_button_text);

                // Finishing state is checked again right before posting; the DispatchTask gets the
                // new pendingTask, the report button label and value.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity instanceof ComponentActivity) {
                    activity.runOnUiThread(new DispatchTask(0, 5, activity.pendingTask, message, this.value));
                }
                return;
            }
        }
    }

    /**
     * Builds the report variant: type is fixed at 3, which falls to the default branch of run, and
     * the third argument is not stored.
     */
    public BaseActivityTask(BaseActivity activity, String value, String unused) {
        this.type = 3;
        this.activity = activity;
        this.value = value;
    }
}
