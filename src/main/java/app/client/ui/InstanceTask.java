/*
 * Runnable that performs one of four actions on the instance screen, picked by mode. It can
 * highlight a target, show a fishing result and record its title, switch the campfire of an active
 * tent session, or send a repairSetupItem request for a rod over the socket. The second
 * constructor always sets mode 1; the first takes the mode from its caller.
 */
package app.client.ui;

import app.shared.SharedHelpers;
import app.socket.SocketClient;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import java.util.Map;

import org.json.JSONObject;
import kotlinx.serialization.json.JsonElementKt;

public final class InstanceTask implements Runnable {

    public final int mode;
    public final InstanceActivity activity;
    public final String text;
    public final int position;

    public InstanceTask(InstanceActivity activity, String str, int pos, int i) {
        this.mode = i;
        this.activity = activity;
        this.text = str;
        this.position = pos;
    }

    public InstanceTask(int i, InstanceActivity instanceActivity, String str) {
        this.mode = 1;
        this.activity = instanceActivity;
        this.position = i;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InstanceActivity host = this.activity;
                String str = this.text;
                // highlightTarget receives the stored position plus one, so 2 becomes 3.
                int i = this.position + 1;
                host.highlightTarget(i, str);
                break;
            case 1:
                InstanceActivity host2 = this.activity;
                String message = this.text;
                int position = this.position;
                // A result that arrives after the screen began finishing or was destroyed is
                // dropped, and currentTitle stays as it was.
                if (!host2.isFinishing() && !host2.isDestroyed()) {
                    // Position, a colon, then the message: 4 and "Pike" give "4:Pike".
                    host2.currentTitle = position + ":" + message;
                    host2.showFishingResult(message);
                    break;
                }
                break;
            case 3: {
                // Mode 3 lights or puts out the campfire of the running tent session.
                InstanceActivity host4 = this.activity;
                JSONObject tent = host4.instanceData != null ? host4.instanceData.optJSONObject("tentSession") : null;
                // tent is null when instanceData is missing and is passed to isInstanceActive as
                // it is. The app and its controller must both exist.
                if (host4.app != null && host4.app.adController != null && InstanceActivity.isInstanceActive(tent)) {
                    // Spinning and the fishing tour default to allowed. The campfire flag is
                    // inverted, so a lit campfire is put out, and one that is off or absent is
                    // lit.
                    host4.app.adController.setTentSession(true, tent.optBoolean("allowSpinning", true),
                            tent.optBoolean("allowFishingTour", true), !tent.optBoolean("campfireEnabled", false));
                }
                break;
            }
            // Mode 2 and any value other than 0, 1 and 3 send the repair request.
            default:
                BaseActivity host3 = this.activity;
                String message2 = this.text;
                int position2 = this.position;
                SocketClient socketClient = (SocketClient) host3.app.adController.target;
                // A null name is sent as an empty string.
                String str2 = message2 == null ? "" : message2;
                Map map = p7.y_2.J(new o7.i_2[]{new o7.i_2("forName", JsonElementKt.JsonPrimitive(str2)), new o7.i_2("setupId", JsonElementKt.JsonPrimitive(position2)), new o7.i_2("type", JsonElementKt.JsonPrimitive("rod"))});
                socketClient.sendJson(SharedHelpers.functionCall("repairSetupItem", map).toString());
                break;
        }
    }
}
