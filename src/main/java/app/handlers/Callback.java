package app.handlers;

import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceFriendsActivity;

import app.haul.ui.ResponseListener;

import org.json.JSONObject;

/**
 * Told when a best haul of the profile dialog is tapped: on the fishing events screen (kind 14)
 * the haul is looked up and shown there; on the friends screen (kind 15) the haul is asked for by
 * id and shown when its reply arrives.
 */
public final class Callback implements ResponseListener {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(long haulId, JSONObject haul) {
        switch (kind) {
            case 14:
                ((FishingEventsActivity) owner).showHaulFor(haulId, haul);
                return;
            default: {
                InstanceFriendsActivity activity = (InstanceFriendsActivity) owner;
                if (haulId <= 0L || activity.app == null || activity.app.adController == null) {
                    if (haul != null) {
                        activity.showHaulPopup(haul);
                    }
                    return;
                }
                activity.setPendingHaulId(haulId);
                activity.app.adController.getHaulInfoById(haulId);
            }
        }
    }
}
