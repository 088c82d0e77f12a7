/*
 * Tests of the friends screen and the profile dialog, with a second user connected over its own
 * WebSocket to the server URL and logged in with a session token. Requests from that connection
 * reach the app through the server, just as they would from another device. openFriends launches
 * with a stored session, waits for the user screen and opens the friends activity directly. The
 * second connection is kept in a field and closed after each test.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerConfig;
import support.AppDriver;
import support.AppTest;

/** The friends screen and the profile dialog, with a second user on its own connection. */
public class FriendsTest extends AppTest {
    /**
     * Null unless connectOther ran, and stop() closes it only in that case.
     */
    WebSocketClient other;

    @After
    public void stop() throws Exception {
        // closeBlocking waits for the close to finish, so the connection does not outlive the
        // test.
        if (other != null) other.closeBlocking();
    }

    void openFriends(String name, String token) throws Exception {
        d.storeSession(name, token).launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.open(new Intent(d.app, InstanceFriendsActivity.class));
        d.settle();
    }

    /** The second user: logs in with its token and sends requests as another device would. */
    void connectOther(String token, long userId) throws Exception {
        // All callbacks are empty because the test never reads what this connection receives; it
        // only checks the effects on the server and on screen.
        other = new WebSocketClient(URI.create(ServerConfig.getUrl())) {
            @Override public void onOpen(ServerHandshake handshake) {}
            @Override public void onMessage(String message) {}
            @Override public void onClose(int code, String reason, boolean remote) {}
            @Override public void onError(Exception e) {}
        };
        other.connectBlocking();
        other.send("{\"function\":\"loginSessionToken\",\"sessionToken\":\"" + token + "\"}");
        // The login is sent once connectBlocking returns, and the test waits until the server
        // lists userId as online before sending any further request.
        assertTrue(d.waitFor(() -> d.server.isOnline(userId), 30_000));
    }

    void addFriend(String name) throws Exception {
        // The screen's text field is looked up under the decor view; the name is typed, pending
        // work is settled, and the + button submits it.
        EditText field = AppDriver.field(d.screen().getWindow().getDecorView());
        field.setText(name);
        d.settle();
        d.click("+");
    }

    static boolean has(JSONArray ids, long id) {
        for (int i = 0; i < ids.length(); i++) if (ids.optLong(i) == id) return true;
        return false;
    }

    @Test
    public void twoUsersExchangeARequestAndListEachOther() throws Exception {
        openFriends("Clara", "clara-session");
        connectOther("bernd-session", 2);
        // User 2 asks user 3 over the raw connection, and the request appears on the app's screen
        // with an Accept button.
        other.send("{\"function\":\"sendFriendRequest\",\"targetUserName\":\"Clara\"}");
        assertTrue(d.describe(), d.waitForText("Accept"));
        d.click("Accept");
        assertTrue(d.describe(), d.waitForText("No requests received."));
        assertTrue(d.describe(), d.shows("Bernd"));
        assertTrue(d.describe(), d.shows("Online"));
        // Once the lists are built the loading hint goes; the spot image is no text.
        assertFalse(d.describe(), d.shows("Loading") || d.shows("https://"));
        // Accepting adds id 3 to user 2's friends on the server.
        assertTrue(has(d.server.world.users.get(2L).getJSONArray("friends"), 3));

        // The other way round: Clara asks Anna, who then has the request.
        addFriend("Anna");
        assertTrue(d.describe(), d.waitForText("Cancel"));
        // Sending to user 1 puts user 3's id first in user 1's requestsReceived, and cancelling
        // empties that list again.
        assertEquals(3, d.server.world.users.get(1L).getJSONArray("requestsReceived").getJSONObject(0).getLong("userId"));
        d.click("Cancel");
        assertTrue(d.describe(), d.waitForText("No requests sent."));
        assertEquals(0, d.server.world.users.get(1L).getJSONArray("requestsReceived").length());
    }

    @Test
    public void anUnknownNameShowsTheServersError() throws Exception {
        openFriends("Clara", "clara-session");
        addFriend("Nobody");
        // The server's error key appears in the toast unchanged.
        assertTrue(d.waitFor(() -> "friend_user_not_found".equals(ShadowToast.getTextOfLatestToast()), 30_000));
        assertTrue(d.describe(), d.shows("No requests sent."));
    }

    @Test
    public void theProfileDialogShowsTheFriendsData() throws Exception {
        openFriends("Bernd", "bernd-session");
        d.click("Anna");
        assertTrue(d.describe(), d.waitForText("9,200"));
        assertTrue(d.describe(), d.shows("5,400"));
        assertTrue(d.describe(), d.shows("Best catches"));
        assertTrue(d.describe(), d.shows("Supporter until") && !d.shows("(expired)"));
        // Opening the dialog requests the ranking exactly once.
        assertEquals(1, d.server.requests("getUserRanking").size());
    }

    @Test
    public void theProfileDialogTellsAnExpiredSupporterFromANeverSupporter() throws Exception {
        // Adding id 3 to user 1's friends puts a second friend in the list, so one profile shows
        // an expired support and the other none.
        d.server.world.users.get(1L).getJSONArray("friends").put(3);
        openFriends("Anna", "anna-session");
        d.click("Bernd");
        assertTrue(d.describe(), d.waitForText("(expired)"));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();
        d.click("Clara");
        assertTrue(d.describe(), d.waitForText("Not a supporter"));
    }

    @Test
    public void aReceivedRequestIsDeclinedOrBlocked() throws Exception {
        JSONObject bernd = d.server.world.users.get(2L);
        // Users 3 and 5 each send user 2 a request, written on both sides so that the received and
        // sent lists agree.
        for (long from : new long[]{3, 5}) {
            bernd.getJSONArray("requestsReceived").put(new JSONObject().put("userId", from).put("createdAt", 1000));
            d.server.world.users.get(from).getJSONArray("requestsSent").put(new JSONObject().put("userId", 2).put("createdAt", 1000));
        }
        openFriends("Bernd", "bernd-session");
        assertTrue(d.describe(), d.shows("Clara") && d.shows("Emil"));
        // The first Decline removes user 3's request; the following Block then leaves user 5 as
        // the first entry in blocked, and neither id ends up in friends.
        d.click("Decline");
        assertTrue(d.describe(), d.waitFor(() -> !d.shows("Clara"), 30_000));
        d.click("Block");
        assertTrue(d.describe(), d.waitForText("No requests received."));
        assertEquals(5, bernd.getJSONArray("blocked").getJSONObject(0).getLong("userId"));
        assertFalse(has(bernd.getJSONArray("friends"), 3) || has(bernd.getJSONArray("friends"), 5));
    }

    @Test
    public void aPresetMessageAndTheEmailOfferGoToTheFriend() throws Exception {
        connectOther("anna-session", 1);
        openFriends("Bernd", "bernd-session");
        d.click("\u2709");
        d.click("\uD83D\uDC4B  Hello!");
        assertTrue(d.waitFor(() -> !d.server.requests("sendFriendEmotion").isEmpty(), 30_000));
        // The preset message goes out as a sendFriendEmotion with user 1 as target.
        assertEquals(1L, d.server.requests("sendFriendEmotion").get(0).getLong("targetUserId"));

        // The e-mail exchange offer is remembered for this pair of users.
        d.open(new Intent(d.app, InstanceFriendsActivity.class));
        d.settle();
        d.click("\u2709");
        d.click("\u2709\uFE0F  Shall we exchange e-mail addresses?");
        assertTrue(d.waitFor(() -> d.server.requests("sendFriendEmotion").size() == 2, 30_000));
        assertEquals("FRIEND_EMAIL_EXCHANGE", d.server.requests("sendFriendEmotion").get(1).getString("emotionKey"));
        // The offer is stored under the key sender:recipient, here 2:1, and reading it defaults to
        // false when the key is absent.
        assertTrue(d.app.getSharedPreferences("friend_contact_offers", 0).getBoolean("2:1", false));
    }
}
