package app.events;

import android.app.Activity;
import android.app.Dialog;

import app.socket.SocketClient;
import app.socket.SocketListener;

/**
 * Where errors go, chosen by kind.
 *
 * <p>Kind 20 is the event sink of a socket: it tells the socket client and its listener what the
 * connection did. Every listener call is posted to the main looper.
 *
 * <p>Kind 1 is the error report of a screen: it holds the report dialog shown on the activity.
 */
public final class ErrorSink {
    public final int kind;
    public final SocketClient client;
    public final SocketListener listener;
    public boolean closed;

    // kind 1
    public final Activity activity;
    public Dialog dialog;

    public ErrorSink(Activity activity) {
        this.kind = 1;
        this.activity = activity;
        this.client = null;
        this.listener = null;
    }

    /**
     * Dismisses the report dialog, if one is shown.
     */
    public void dismissDialog() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            try {
                shown.dismiss();
            } catch (Exception ignored) {
                // the window is gone already
            }
        }
    }

    public void close() {
        closed = true;
        dismissDialog();
    }

    public ErrorSink(int kind, SocketClient client, SocketListener listener, boolean closed) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
        this.closed = closed;
        this.activity = null;
    }

    private void post(Runnable task) {
        client.mainHandler.post(task);
    }

    /**
     * An error of the connection or of a request that could not be sent.
     */
    public void report(String message) {
        String text = message == null ? "" : message;
        client.logStatus("Error: " + text);
        if (listener != null) {
            post(() -> listener.onError(text));
        }
    }

    public void onConnecting() {
        client.logStatus("Connecting to " + SocketClient.SERVER_URI);
    }

    /**
     * A new connection voids any login sent on the old one; the pending version request and
     * login go out again.
     */
    public void onOpen() {
        client.logStatus("Connected");
        synchronized (client) {
            client.loginInFlight = false;
            client.sendClientVersionPolicy();
            client.sendPendingLogin();
        }
    }

    public void onText(String text) {
        if (listener != null) {
            post(() -> listener.onMessage(text));
        }
    }

    /**
     * A login reply arrived. Its session token replaces the stored one and later reconnects log
     * in with it.
     */
    public void onLogin(String sessionToken) {
        synchronized (client) {
            client.cancelTimeout();
            client.loginInFlight = false;
            if (sessionToken != null && !sessionToken.trim().isEmpty()) {
                client.setSessionToken(sessionToken);
                if (client.authState == 2) {
                    client.idToken = null;
                    client.authState = 3;
                }
            }
        }
        client.logStatus("Login answered");
    }

    public void onClosed(String reason, boolean remote, Integer code) {
        synchronized (client) {
            client.cancelTimeout();
            client.loginInFlight = false;
        }
        StringBuilder line = new StringBuilder("Disconnected");
        if (code != null) line.append(" code=").append(code);
        if (reason != null && !reason.isEmpty()) line.append(" reason=").append(reason);
        client.logStatus(line.toString());
    }

    /**
     * The server ended the session. Nothing reconnects until the user logs in again.
     */
    public void onForcedLogout(String reason) {
        synchronized (client) {
            client.serverLogout = true;
            client.cancelTimeout();
            client.loginInFlight = false;
        }
        if (listener != null) {
            post(() -> listener.onLogout(reason));
        }
    }

    /**
     * A login got no answer in time. Reported once, and only while the login is still pending.
     */
    public void onLoginTimeout() {
        synchronized (client) {
            if (!client.loginInFlight) return;
            client.loginInFlight = false;
            client.cancelTimeout();
        }
        client.logStatus("Login timeout");
        if (listener != null) {
            post(() -> listener.onError("login_timeout"));
        }
    }
}
