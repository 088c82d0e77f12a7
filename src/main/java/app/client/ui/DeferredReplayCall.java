/*
 * Runnable that makes a showUserActions call on the activity later, with the JSON, id, source and
 * flag captured at construction. The mode is stored, but both branches make the same call, so the
 * captured arguments alone decide what is shown.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

public final class DeferredReplayCall implements Runnable {
    public final int mode;
    public final InstanceActivity activity;
    public final JSONObject json;
    public final long id;
    public final String source;
    public final boolean flag;

    public DeferredReplayCall(InstanceActivity activity, JSONObject json, long id, String source, boolean flag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.json = json;
        this.id = id;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.showUserActions(json, id, source, flag);
                return;
            default:
                activity.showUserActions(json, id, source, flag);
                return;
        }
    }
}
