/*
 * Emits release2User on the socket held by the app's adController with a single forName field,
 * then looks up the status text for the kind of release. A silent release sends an empty forName
 * whatever the message is. Otherwise the message is sent, with null mapped to empty.
 */
package app.client.ui;

import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import game.fishing.FishingBridge;

import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Sends the release2User request and shows the matching message.
 */
public final class ReleaseUserTask implements Runnable {

    public final InstanceActivity activity;
    public final boolean silent;
    public final String message;
    public final int errorCode;

    public ReleaseUserTask(InstanceActivity activity, boolean silent, String message, int errorCode) {
        this.activity = activity;
        this.silent = silent;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        InstanceActivity activity = this.activity;
        boolean silent = this.silent;
        String message = this.message;
        int errorCode = this.errorCode;
        FishingBridge client = activity.app.adController;
        String rawMessage = silent ? "" : message;
        SocketClient emitter = (SocketClient) client.target;
        // The emit happens before either string lookup, so it goes out whatever the lookup does.
        JsonUtils.emitField("forName", JsonElementKt.JsonPrimitive(rawMessage != null ? rawMessage : ""),
            "release2User", emitter);
        // The silent text takes no arguments; the server-notification text is formatted with the
        // message and error code.
        if (silent) {
            activity.getStringSafe(R.string.release_silent_message);
        } else {
            activity.getStringSafe(R.string.release_server_notification, message, errorCode);
        }
    }
}
