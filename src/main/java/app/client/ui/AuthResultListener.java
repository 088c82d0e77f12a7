package app.client.ui;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Results of the e-mail sign-in forms, by kind: 0 the password sign-in (the user goes on to the ID
 * token and the server login), 1 the sign-in link was sent (the user is told to open the mail).
 * A failure is shown and releases the form.
 */
public final class AuthResultListener implements OnCompleteListener {
    public final LoginActivity activity;
    public final int kind;

    public AuthResultListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        LoginActivity a = activity;
        if (!task.isSuccessful()) {
            String message = AppUtils.describeError(a, task.getException(), 2131821537);
            a.messageDisplay.report(message);
            a.cancelEmailTimeout();
            a.setFormEnabled(true);
            return;
        }
        switch (kind) {
            case 0: {
                AuthResult result = (AuthResult) task.getResult();
                if (result == null || result.getUser() == null) {
                    a.onSignInFailed(null);
                    return;
                }
                new LoginCompleteListener(a, a.attemptCount, result.getUser(), a.pendingUsername, 0).onComplete(task);
                return;
            }
            default:
                a.messageDisplay.report(a.getString(com.belrenia.client.R.string.login_email_link_sent));
                a.setFormEnabled(true);
                return;
        }
    }
}
