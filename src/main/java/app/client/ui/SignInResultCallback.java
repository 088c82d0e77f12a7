package app.client.ui;

import android.app.Activity;
import android.content.Intent;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Results of the sign-in steps of the login screen, by mode: 5 the new e-mail account was created
 * (its user goes on to the ID token and the server login), 6 the Google sign-out after a saved
 * user name finished (the Google sign-in starts), 7 the ID token of a linked user arrived (server
 * login), 8 the Google sign-in screen returned (its ID token signs in to Firebase).
 */
public final class SignInResultCallback implements OnCompleteListener, f.b_2 {
    public final LoginActivity activity;
    public final int mode;

    public SignInResultCallback(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task task) {
        LoginActivity a = activity;
        switch (mode) {
            case 5: {
                AuthResult result = task.isSuccessful() ? (AuthResult) task.getResult() : null;
                if (result == null || result.getUser() == null) {
                    fail(task);
                    return;
                }
                new LoginCompleteListener(a, a.attemptCount, result.getUser(), a.pendingUsername, 0).onComplete(task);
                return;
            }
            case 6:
                a.launchGoogleSignIn();
                return;
            case 7:
                new ItemClickLambda(a, a.attemptCount, a.pendingUsername, 1).onComplete(task);
                return;
            default:
                if (!task.isSuccessful()) fail(task);
                return;
        }
    }

    /** Mode 8: the Google sign-in screen's result; its intent carries the account's ID token. */
    @Override
    public void onActivityResult(Object o) {
        f.a_2 result = (f.a_2) o;
        Intent data = result.b;
        String idToken = data != null ? data.getStringExtra("idToken") : null;
        if (result.a != Activity.RESULT_OK || idToken == null || idToken.isEmpty() || activity.auth == null) {
            activity.onSignInFailed(null);
            return;
        }
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        activity.auth.signInWithCredential(credential)
                .addOnCompleteListener(new AuthCompleteListener(activity, activity.attemptCount, activity.pendingUsername, 0));
    }

    public void fail(Task task) {
        String message = AppUtils.describeError(activity, task.getException(), 2131821537);
        activity.messageDisplay.report(message);
        activity.cancelEmailTimeout();
        activity.setFormEnabled(true);
    }
}
