package app.status;

import com.belrenia.client.ui.LoginActivity;

/**
 * The login form's status line: holds the last message and shows it in the form state. The
 * helpers of the login screen reach it under several verbs (report, show, setMessage, showText,
 * t); all of them set the same line.
 */
public final class ErrorSink {
    public final LoginActivity activity;
    public String value = "";

    public ErrorSink(LoginActivity activity) {
        this.activity = activity;
    }

    public final void report(String message) {
        this.value = message == null ? "" : message;
        this.activity.formState.getStatusMessage().setValue(this.value);
    }

    public final void show(String message) {
        report(message);
    }

    public final void setMessage(String message) {
        report(message);
    }

    public final void showText(String message) {
        report(message);
    }

    public final void t(String message) {
        report(message);
    }
}
