package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.belrenia.ui.AppUtils;
import app.model.ConnectionListener;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.MainActivity;
import com.belrenia.client.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The socket path end to end against a scripted websocket peer (edge cases a game server does not
 * readily produce): the debug log screen, login by session token into the client store, a wrong
 * token, the duplicate-login close, reconnecting after a drop and the login timeout.
 */
public class ScriptedSocketSessionTest extends ScriptedServerTest {
    static final class Recorder implements ConnectionListener {
        final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void onUserChanged(JSONObject user) {
            calls.add("user:" + (user == null ? "null" : user.optString("name")));
        }

        @Override
        public void onError(String message) {
            calls.add("error:" + message);
        }

        @Override
        public void onLoginFailed(String code) {
            calls.add("loginFailed:" + code);
        }

        @Override
        public void onSessionReset(String reason) {
            calls.add("reset:" + reason);
        }
    }

    @Test
    public void debugLogShowsStatusAndServerMessage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView log = activity.findViewById(R.id.logView);
        waitUntil("status and message lines", 10000,
                () -> log.getText().toString().contains("[STATUS] Connected") && log.getText().toString().contains("[MSG] "));
        assertTrue(log.getText().toString().contains("presence"));
        activity.connection.disconnect();
    }

    @Test
    public void sessionTokenLoginReachesTheStore() throws Exception {
        BelreniaApp app = app();
        Recorder recorder = new Recorder();
        app.sessionData.addListener(recorder);
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "good");
        waitUntil("the logged-in user", 10000, () -> app.sessionData.user != null);
        assertEquals(42L, app.sessionData.user.optLong("id"));
        assertTrue(recorder.calls.contains("user:Angler"));
        waitUntil("the session token", 5000, () -> "sess-good".equals(app.socketClient.sessionToken));
        waitUntil("the stored token", 5000, () -> "sess-good".equals(AppUtils.getSessionToken(app)));
        assertEquals(3, app.socketClient.authState);
        app.socketClient.disconnect();
    }

    @Test
    public void wrongTokenShowsTheServersErrorAndLogsOut() throws Exception {
        BelreniaApp app = app();
        Recorder recorder = new Recorder();
        app.sessionData.addListener(recorder);
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "bad");
        waitUntil("the error", 10000, () -> recorder.calls.contains("error:invalid_session"));
        waitUntil("the logout", 5000, () -> "invalid_session".equals(AppUtils.getLastLogoutReason(app)));
        assertTrue(recorder.calls.contains("reset:invalid_session"));
        assertTrue(app.socketClient.serverLogout);
    }

    @Test
    public void closeCode4401IsADuplicateLogin() throws Exception {
        BelreniaApp app = app();
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "dup");
        waitUntil("the duplicate login", 10000, () -> "duplicate_login".equals(AppUtils.getLastLogoutReason(app)));
        assertTrue(app.socketClient.serverLogout);
        assertEquals("", app.socketClient.sessionToken);
    }

    @Test
    public void reconnectsAfterADropAndLogsInAgain() throws Exception {
        BelreniaApp app = app();
        int connectionsBefore = server.connections.get();
        int loginsBefore = server.countReceived("loginSessionToken");
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "drop");
        waitUntil("a second connection with a second login", 15000,
                () -> server.connections.get() >= connectionsBefore + 2 && server.countReceived("loginSessionToken") >= loginsBefore + 2);
        String last = server.received.get(server.received.size() - 1);
        assertTrue(last, last.contains("\"sessionToken\":\"sess-good\""));
        app.socketClient.disconnect();
    }

    @Test
    public void aLogoutRightAfterAForcedReconnectStaysDisconnected() throws Exception {
        BelreniaApp app = app();
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "good");
        waitUntil("the logged-in user", 10000, () -> app.sessionData.user != null);
        app.socketClient.forceReconnect("test");
        app.socketClient.logout();
        int connections = server.connections.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(1500);
        assertEquals(connections, server.connections.get());
    }

    @Test
    public void unansweredLoginTimesOut() throws Exception {
        BelreniaApp app = app();
        Recorder recorder = new Recorder();
        app.sessionData.addListener(recorder);
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "silent");
        waitUntil("the login timeout", 15000, () -> recorder.calls.contains("loginFailed:login_timeout"));
        assertTrue(!app.socketClient.loginInFlight);
        app.socketClient.disconnect();
    }
}
