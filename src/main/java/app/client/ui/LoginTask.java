/*
 * Runnable for steps on the login screen, chosen by mode. Mode 0 launches the bootstrap. Mode 1
 * reports a sign-in failure if a response is still awaited. Any other mode ends an unanswered
 * request with an error, counts the attempt and re-enables the form.
 */
package app.client.ui;

import com.belrenia.client.ui.LoginActivity;

public final class LoginTask implements Runnable {

    public final int mode;
    public final LoginActivity activity;

    public LoginTask(LoginActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LoginActivity.launchBootstrap(this.activity);
                break;
            case 1:
                LoginActivity host = this.activity;
                // Once a response has arrived awaitingResponse is false, and the task does
                // nothing.
                if (host.awaitingResponse) {
                    host.onSignInFailed(host.getString(2131821533));
                    break;
                }
                break;
            default:
                LoginActivity host2 = this.activity;
                if (host2.requestInFlight) {
                    // The flag is cleared first, so running this task twice counts only one
                    // attempt.
                    host2.requestInFlight = false;
                    host2.attemptCount++;
                    String msg = host2.getString(2131821509);
                    host2.messageDisplay.report(msg);
                    host2.setFormEnabled(true);
                    host2.getString(2131821509);
                    break;
                }
                break;
        }
    }
}
