package app.client.ui;

import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.belrenia.ui.AppUtils;

/**
 * Completion of the e-mail sign-in of login attempt attemptId (kind 0). A signed-in user goes on
 * to the forced ID token and the server login under username; a refused sign-in, such as a wrong
 * password, is shown in the status line and releases the form. Results of older attempts are
 * dropped.
 */
public final class AuthCompleteListener implements OnCompleteListener {
    public final LoginActivity activity;
    public final int attemptId;
    public final String username;
    public final int kind;

    public AuthCompleteListener(LoginActivity activity, int attemptId, String username, int kind) {
        this.activity = activity;
        this.attemptId = attemptId;
        this.username = username;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        LoginActivity activity = this.activity;
        if (!activity.isPendingRequest(this.attemptId)) {
            return;
        }
        if (task.isSuccessful() && task.getResult() != null) {
            X5.l_2 user = ((AuthResult) task.getResult()).getUser();
            // The signed-in user continues through the same token step as a linked credential.
            new LoginCompleteListener(activity, this.attemptId, user, this.username, 0).onComplete(task);
            return;
        }
        String message = AppUtils.describeError(activity, task.getException(), 2131821537);
        activity.passwordField.setError(message);
        activity.messageDisplay.report(message);
        activity.cancelEmailTimeout();
        activity.setFormEnabled(true);
    }
}
