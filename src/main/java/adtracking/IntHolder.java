package adtracking;

import android.content.Context;

import app.net.SessionManager;
import app.net.SessionTokenLogin;
import app.net.TokenLogin;

import java.util.List;
import java.util.function.Consumer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonObject;

import transport.TransportState;

/**
 * Holds one thing, chosen by kind.
 *
 * <p>Kind 1 is the websocket of a socket client: it opens and closes the connection, sends
 * requests and logins through the session manager and reports what happens to its error sink.
 *
 * <p>Kind 2 is a form field: it holds the field's value and hands value and error text on to the
 * form.
 */
public class IntHolder<T> implements core.PendingTask {
    public static final int KIND_SOCKET = 1;
    public static final int KIND_FIELD = 2;

    public final int kind;

    // kind 1
    public Object errorSink;
    public TransportState connection;
    public SessionManager sessionManager;
    public CoroutineScope coroutineScope;
    public CoroutineScope scope;

    // kind 2
    private T value;
    public String error;
    private Consumer<T> onValue;
    private Consumer<T> onError;

    public IntHolder(Context context, Object errorSink) {
        this.kind = KIND_SOCKET;
        this.errorSink = errorSink;
        this.connection = new TransportState(context, (app.events.ErrorSink) errorSink);
        this.sessionManager = connection.getSessionManager();
        this.coroutineScope = connection.getScope();
        this.scope = this.coroutineScope;
    }

    public IntHolder(Consumer<T> onValue, Consumer<T> onError) {
        this.kind = KIND_FIELD;
        this.onValue = onValue;
        this.onError = onError;
    }

    // Library roles: kind 13 is a plain shared holder, kind 4 holds three providers; the
    // ad-quality trackers read runner, scope and name.
    public Object runner;
    public Object name;
    public Object[] parts;

    // Panel role: a title and its info rows, read as Compose state by the titled panel.
    public final V.f0_2 title = V.b_2.p("");
    public final V.f0_2 rows = V.b_2.p(java.util.Collections.emptyList());

    public IntHolder(int kind) {
        this.kind = kind;
    }

    public IntHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.parts = new Object[]{first, second, third};
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Opens the websocket unless it is open or opening. A dropped connection is reopened by the
     * session until disconnect is called.
     */
    public void connect() {
        connection.start();
    }

    public void disconnect(String reason) {
        connection.stop(reason);
    }

    /**
     * Reopens the connection; posted after a forced reconnect.
     */
    @Override
    public void execute() {
        connect();
    }

    /**
     * Sends one request; nothing is sent while the socket is closed.
     */
    public void send(JsonObject payload) {
        connection.send(payload);
    }

    /**
     * Sends the requests in order as one batch.
     */
    public void sendAll(List<?> payloads) {
        for (Object payload : payloads) {
            connection.send((JsonObject) payload);
        }
    }

    public void loginWithIdToken(String name, String idToken) {
        connection.login(new TokenLogin(idToken, name));
    }

    public void loginWithSessionToken(String name, String sessionToken) {
        connection.login(new SessionTokenLogin(name, sessionToken));
    }

    // kind 2

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        this.value = newValue;
        if (onValue != null) onValue.accept(newValue);
    }

    public void setInitial(T initial) {
        setValue(initial);
        setError(null);
    }

    /**
     * A null error clears the field's error; the form gets "" then.
     */
    @SuppressWarnings("unchecked")
    public void setError(String message) {
        this.error = message;
        if (onError != null) onError.accept((T) (message == null ? "" : message));
    }
}
