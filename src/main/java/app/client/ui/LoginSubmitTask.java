/*
 * Handles the server reply to a pending username request on LoginActivity. It acts only while
 * awaitingResponse is set and the reply's username matches pendingUsername after trimming, so
 * other replies are ignored. It then clears the timeout and the wait flag, and resets
 * pendingAction to 1 after reading it. For action 3, success or a username_taken or
 * username_blocked failure saves the name and signs out of Google with a mode 6 callback. For
 * other actions, success starts a Firebase email and password sign-in with a mode 5 callback, but
 * only when username, email and password are all pending.
 */
package app.client.ui;

import android.text.TextUtils;

import app.auth.CredentialSignInTask;
import app.belrenia.ui.AppUtils;

import com.belrenia.client.R;
import com.belrenia.client.ui.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Handles the server's answer to the pending username request: either saves the
 * username and signs out, or signs in to Firebase with the pending credentials.
 */
public final class LoginSubmitTask implements Runnable {

    public final LoginActivity activity;
    public final String username;
    public final boolean success;
    public final String error;

    public LoginSubmitTask(LoginActivity activity, String username, boolean success, String error) {
        this.activity = activity;
        this.username = username;
        this.success = success;
        this.error = error;
    }

    @Override
    public void run() {
        LoginActivity a = activity;
        if (!a.awaitingResponse) {
            return;
        }
        // Both sides are trimmed, and null becomes empty, so a null pending name matches a null or
        // blank reply.
        String pending = a.pendingUsername == null ? "" : a.pendingUsername.trim();
        String sent = username == null ? "" : username.trim();
        if (!pending.equals(sent)) {
            return;
        }
        a.cancelAuthTimeout();
        a.awaitingResponse = false;
        // Read before the reset, so the branch below sees the action that was pending.
        int action = a.pendingAction;
        a.pendingAction = 1;

        if (action == 3) {
            if (!success) {
                String taken = error == null
                    ? "" : error.trim();
                boolean taken1 = "username_taken".equalsIgnoreCase(taken);
                boolean block = "username_blocked".equalsIgnoreCase(taken);
                // Any other failure code ends the attempt through onSignInFailed; taken and
                // blocked fall through to the save path.
                if (!taken1 && !block) {
                    a.onSignInFailed(a.formatAuthError(error));
                    return;
                }
            }
            // timeoutFlag records whether the server actually succeeded, since the taken and
            // blocked failures also reach this point.
            a.timeoutFlag = success;
            String normalized = a.pendingUsername != null
                ? a.pendingUsername.trim() : "";
            AppUtils.saveLastLoginUser(a, normalized);
            a.app.sessionData.setUserName(normalized);
            a.messageDisplay.report(a.getString(R.string.status_username_saved));
            a.auth.b();
            a.googleSignInHelper.signOut().addOnCompleteListener(new SignInResultCallback(a, 6));
            return;
        }

        if (!success) {
            String msg;
            // A null or empty error falls back to the generic rejection text, which goes to both
            // the field and the display.
            if (error == null || error.isEmpty()) {
                msg = a.getString(R.string.error_username_rejected);
            } else {
                msg = a.formatAuthError(error);
            }
            a.usernameField.setError(msg);
            a.messageDisplay.report(msg);
            a.setFormEnabled(true);
            return;
        }

        a.messageDisplay.report(a.getString(R.string.status_authenticated));
        boolean hasPending = !TextUtils.isEmpty(a.pendingUsername)
            && !TextUtils.isEmpty(a.pendingEmail)
            && !TextUtils.isEmpty(a.pendingPassword);
        if (!hasPending) {
            a.messageDisplay.report(a.getString(R.string.status_firebase_sign_in_error));
            a.setFormEnabled(true);
            return;
        }
        a.messageDisplay.report(a.getString(R.string.status_firebase_sign_in));
        FirebaseAuth fb = a.auth;
        String em = a.pendingEmail;
        String pw = a.pendingPassword;
        fb.getClass();
        com.google.android.gms.common.internal.I_2.f(em);
        com.google.android.gms.common.internal.I_2.f(pw);
        a.beginSignInAttempt();
        new CredentialSignInTask(fb, em, pw, 2).execute(fb, fb.i, fb.m)
            .addOnCompleteListener(a, new SignInResultCallback(a, 5));
    }
}
