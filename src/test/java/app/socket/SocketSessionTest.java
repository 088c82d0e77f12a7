/*
 * Checks three paths from the app's socket to the test server: the main screen's log shows a
 * status line and the server's message, a session-token login fills the client store, and a wrong
 * token brings back the server's error while the store stays empty. A listener added before each
 * test collects user updates and errors, which the tests poll with the driver's waitFor.
 */
package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.model.ClientStore;
import app.model.ConnectionListener;

import com.belrenia.client.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import support.AppTest;

/** The socket, the session store and the debug log screen against the server stand-in. */
public class SocketSessionTest extends AppTest {
    final List<JSONObject> users = new ArrayList<>();
    final List<String> errors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        d.app.sessionData.addListener(new ConnectionListener() {
            // Null users are dropped, so the login test's last entry is a real user object.
            @Override public void onUserChanged(JSONObject user) { if (user != null) users.add(user); }
            @Override public void onError(String message) { errors.add(message); }
        });
    }

    @Test
    public void mainActivityLogsStatusAndServerMessage() throws Exception {
        d.open(new Intent(d.app, MainActivity.class));
        MainActivity screen = (MainActivity) d.screen();
        // waitFor pumps the main looper until a "[MSG]" line appears or 30 seconds pass; on
        // failure describe() names the screen and its texts.
        assertTrue(d.describe(), d.waitFor(() -> screen.logView.getText().toString().contains("[MSG]"), 30_000));
        String log = screen.logView.getText().toString();
        assertTrue(log, log.contains("[STATUS] Connected"));
        assertTrue(log, log.contains("Welcome to the Belrenia server"));
    }

    @Test
    public void sessionTokenLoginReachesTheStore() throws Exception {
        d.app.socketClient.requestSessionLogin("Anna", "anna-session");
        ClientStore store = d.app.sessionData;
        // Waits for both, since the money check reads the listener's last user.
        assertTrue(d.waitFor(() -> store.user != null && !users.isEmpty(), 30_000));
        assertEquals("Anna", store.user.optString("name"));
        assertEquals(1L, store.userId);
        assertEquals(1250L, users.get(users.size() - 1).optLong("money"));
    }

    @Test
    public void wrongTokenGetsTheServersError() throws Exception {
        d.app.socketClient.requestSessionLogin("Anna", "not-a-session");
        assertTrue(d.waitFor(() -> errors.contains("invalid_session"), 30_000));
        assertNull(d.app.sessionData.user);
        // The server saw exactly one loginSessionToken request.
        assertEquals(1, d.server.requests("loginSessionToken").size());
    }
}
