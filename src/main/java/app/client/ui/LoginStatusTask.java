/*
 * Applies an auth result to LoginActivity, with the action chosen by mode. Mode 0 clears the
 * timeout and the waiting state, resets pendingAction to 1, shows the verifying-credentials status
 * and re-enables the form. Mode 1 cancels the email timeout, maps an error code string to user
 * text and re-enables the form.
 */
package app.client.ui;


import com.belrenia.client.R;
import com.belrenia.client.ui.LoginActivity;

import java.util.Locale;

/**
 * LoginActivity runnable; mode 0 = ends the pending auth request with the verification
 * message, mode 1 = reports a login error, any other mode = reports a sign-in failure.
 */
public final class LoginStatusTask implements Runnable {

    public final int mode;
    public final LoginActivity activity;
    public final String message;

    public LoginStatusTask(LoginActivity activity, String msg, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        LoginActivity activity = this.activity;
        String msg = this.message;
        switch (mode) {
            case 0: {
                activity.cancelAuthTimeout();
                activity.awaitingResponse = false;
                activity.pendingAction = 1;
                activity.timeoutFlag = false;
                String sk = activity.getString(R.string.status_verifying_credentials);
                // For example, message "x" gives the status text followed by ": x"; a null or
                // empty message shows the status alone.
                String fv = msg != null && !msg.isEmpty() ? sk + ": " + msg : sk;
                activity.messageDisplay.report(fv);
                activity.setFormEnabled(true);
                break;
            }
            case 1: {
                activity.cancelEmailTimeout();
                String mc = msg == null ? "" : msg.trim();
                String userMessage;
                // "login_timeout" in any letter case maps to the health-check timeout text, a
                // blank or null code to the generic failure text, and anything else goes through
                // formatAuthError.
                if ("login_timeout".equalsIgnoreCase(mc)) {
                    userMessage = activity.getString(R.string.error_login_server_health_check_timeout);
                } else if (mc.isEmpty()) {
                    userMessage = activity.getString(R.string.error_authentication_failed);
                } else {
                    userMessage = activity.formatAuthError(mc);
                }
                String lowerCode = mc.toLowerCase(Locale.ROOT);
                // Codes starting with username_ also flag the username field; every mode 1 error
                // goes to the message display.
                if (lowerCode.startsWith("username_")) {
                    activity.usernameField.setError(userMessage);
                }
                activity.messageDisplay.report(userMessage);
                activity.setFormEnabled(true);
                break;
            }
            default: {
                // formatAuthError receives the raw message here, untrimmed and possibly null.
                activity.onSignInFailed(activity.formatAuthError(msg));
                break;
            }
        }
    }
}
