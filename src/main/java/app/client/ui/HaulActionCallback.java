/*
 * Receives a message string and forwards it according to which constructor built the callback.
 * Mode 0, built for an InstanceActivity, routes by channel: an instance broadcast, a direct reply
 * to a friend, or a haul target sent once per pair of ids. Mode 1, built for a HaulInfoDialog,
 * sends one haul target for the dialog's haul and records it. It also posts an emotion when the
 * host is an InstanceActivity, then closes the dialog and removes the button. The modes share
 * fields, so target, payload and view hold different types in each.
 */
package app.client.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.haul.ui.HaulInfoDialog;
import app.haul.ui.StringCallback;
import app.belrenia.ui.AppUtils;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

public final class HaulActionCallback implements StringCallback {

    public final int mode;
    public final Object target;
    /**
     * Mode 0 stores the channel name here, mode 1 the app object.
     */
    public final Object payload;
    public final long timestamp;
    /**
     * Mode 0 stores the source JSON message, mode 1 the TextView button.
     */
    public final Object view;
    public final long timestampEnd;
    public final int amount;

    public HaulActionCallback(HaulInfoDialog target, long timestamp, long timestampEnd, BelreniaApp app, int amount, TextView button) {
        this.mode = 1;
        this.target = target;
        this.timestamp = timestamp;
        this.timestampEnd = timestampEnd;
        this.payload = app;
        this.amount = amount;
        this.view = button;
    }

    public HaulActionCallback(InstanceActivity target, String channel, long timestamp, JSONObject source, long timestampEnd, int amount) {
        this.mode = 0;
        this.target = target;
        this.payload = channel;
        this.timestamp = timestamp;
        this.view = source;
        this.timestampEnd = timestampEnd;
        this.amount = amount;
    }

    @Override
    public final void onMessage(String message) {
        Object obj = this.view;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (this.mode) {
            case 0:
                InstanceActivity host = (InstanceActivity) obj3;
                host.getClass();
                String str = (String) obj2;
                if ("instance_broadcast".equalsIgnoreCase(str)) {
                    host.app.adController.broadcastInstance(message);
                } else if (this.timestamp > 0) {
                    if ("friend_direct".equalsIgnoreCase(str)) {
                        host.app.adController.sendDirectMessage(message, ((JSONObject) obj).optString("sourceMessageId", ""), this.timestamp);
                        host.postEmotion("friend_direct", message);
                    } else if (!AppUtils.isHaulTargetSent(host, this.timestampEnd, this.timestamp) && this.timestampEnd > 0 && this.amount > 0) {
                        AppUtils.addHaulTarget(host, this.timestampEnd, this.timestamp);
                        host.app.adController.sendHaulTarget(this.amount, message, this.timestamp, this.timestampEnd);
                        host.postEmotion("haul_direct", message);
                    }
                }
                break;
            default:
                HaulInfoDialog dialog = (HaulInfoDialog) obj3;
                // emotionSent stops a second send from the same dialog. The haul id check ignores
                // a callback whose timestamp belongs to a different haul.
                if (!dialog.emotionSent && dialog.haulId == this.timestamp) {
                    dialog.emotionSent = true;
                    dialog.reactionShown = false;
                    Activity activity = dialog.activity;
                    AppUtils.addHaulTarget(activity, this.timestamp, this.timestampEnd);
                    BelreniaApp app = (BelreniaApp) obj2;
                    app.adController.sendHaulTarget(this.amount, message, this.timestampEnd, this.timestamp);
                    // The emotion is posted only for an InstanceActivity host; other hosts still
                    // send the target.
                    if (activity instanceof InstanceActivity) {
                        ((InstanceActivity) activity).postEmotion("haul_direct", message);
                    }
                    dialog.dismissDialog(false);
                    TextView button = (TextView) obj;
                    button.setEnabled(false);
                    // The button is disabled and hidden so it cannot send again.
                    button.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }
}
