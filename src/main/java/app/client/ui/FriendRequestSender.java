/*
 * Reads the typed name from the friends screen's panel state and trims it. It then sends the name
 * as targetUserName in a sendFriendRequest socket call, shows a toast naming the target and
 * empties the field.
 */
package app.client.ui;

import android.widget.Toast;
import app.solrilin.JsonUtils;
import app.lexicon.PanelState;
import app.socket.SocketClient;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.InstanceFriendsActivity;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Sends a friend request for the name entered in InstanceFriendsActivity
 * over the socket and clears the input.
 */
public final class FriendRequestSender {

    public final InstanceFriendsActivity activity;

    public FriendRequestSender(InstanceFriendsActivity activity) {
        this.activity = activity;
    }

    public final void sendFriendRequest() {
        InstanceFriendsActivity activity = this.activity;
        BelreniaApp app = activity.app;
        // Without the app or its controller there is no socket to send on, so the method returns
        // before reading or touching the input.
        if (app == null || app.adController == null) {
            return;
        }
        String target;
        // A null field counts as empty; otherwise surrounding spaces are dropped, so "  ab " is
        // sent as "ab".
        if ((String) activity.state.subtitleText.getValue() == null) {
            target = "";
        } else {
            target = ((String) activity.state.subtitleText.getValue()).trim();
        }
        // An entry of only spaces trims to empty and returns here, leaving the field as typed.
        if (target.isEmpty()) {
            activity.getString(2131821175);
            return;
        }
        SocketClient socketClient = (SocketClient) activity.app.adController.socketClient;
        String payload = K7.g_2.B0(target).toString();
        JsonUtils.sendWithSocket("targetUserName", JsonElementKt.JsonPrimitive(payload), "sendFriendRequest", socketClient);
        Toast.makeText(activity, activity.getString(2131821022, target), Toast.LENGTH_SHORT).show();
        PanelState state = activity.state;
        state.getClass();
        // Clearing comes last, so every early return above keeps the user's text.
        state.subtitleText.setValue("");
    }
}
