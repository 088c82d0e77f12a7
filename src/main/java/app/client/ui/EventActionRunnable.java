/*
 * Deferred action for the fishing events screen that, depending on kind, spectates an event item,
 * opens the instance screen for it or binds it as a competition. The item and activity are fixed
 * at construction, and run() only dispatches on kind.
 */
package app.client.ui;

import android.content.Intent;

import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

/**
 * Azioni di FishingEventsActivity.
 *
 *   kind 0 — spectate(item) se item non è null.
 *   kind 1 — apre InstanceActivity sull'istanza.
 *   kind 2 — bindCompetition(item).
 *   altro  — spectate(item).
 */
public final class EventActionRunnable implements Runnable {
                    public final int kind;
                    public final FishingEventsActivity activity; public final JSONObject item;
                    public EventActionRunnable(FishingEventsActivity a, JSONObject item, int kind) { this.kind = kind; activity = a; this.item = item; }
                    @Override public void run() {
                        JSONObject item = this.item; FishingEventsActivity activity = this.activity;
                        switch (kind) {
                            case 0:
                int NO_ID = FishingEventsActivity.DEFAULT_ID;
                if (item != null) activity.spectate(item);
                else activity.showMessage(activity.getString(2131821087));
                return;
            case 1:
                NO_ID = FishingEventsActivity.DEFAULT_ID;
                Intent ci = new Intent(activity, InstanceActivity.class);
                // The "instanceId" extra takes the item's "id", falling back to "instanceId" and
                // then -1, so {"instanceId":42} with no "id" carries 42.
                ci.putExtra("instanceId", item.optInt("id", item.optInt("instanceId", -1)));
                activity.startActivity(ci);
                return;
            case 2:
                NO_ID = FishingEventsActivity.DEFAULT_ID;
                activity.bindCompetition(item);
                return;
                            default:
                NO_ID = FishingEventsActivity.DEFAULT_ID;
                // Any kind other than 0, 1 or 2 spectates directly and passes item on without the
                // null branch that kind 0 uses.
                activity.spectate(item);
        }
                    }
                }
