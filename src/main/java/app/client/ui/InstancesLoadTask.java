/*
 * Runnable that handles a JSON payload on the instances screen. Mode 0 takes a user profile and
 * starts a tent session when the profile has a positive id and the current water has no spots. Any
 * other mode opens the Instance screen for the joined instance, at most once per resume.
 */
package app.client.ui;

import android.content.Intent;

import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.InstancesActivity;

import org.json.JSONObject;

public final class InstancesLoadTask implements Runnable {

    public final int mode;
    public final JSONObject payload;
    public final InstancesActivity activity;

    public InstancesLoadTask(InstancesActivity activity, JSONObject payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JSONObject profile = this.payload;
                InstancesActivity host = this.activity;
                host.getClass();
                // The id is read from "id", then "userId", then defaults to -1. A missing or
                // non-positive id does nothing.
                if (profile != null && profile.optLong("id", profile.optLong("userId", -1L)) > 0) {
                    // A null spot list and an empty one both count as no spots.
                    if (host.session.getSpotsForWater(host.waterId) == null || host.session.getSpotsForWater(host.waterId).length() == 0) {
                        host.startTentSession();
                        break;
                    }
                }
                break;
            default:
                JSONObject instance = this.payload;
                InstancesActivity host2 = this.activity;
                host2.getClass();
                // Several instance frames follow one join: only the first, while this screen is
                // still in front, opens the Instance screen (onResume sets resumed again).
                if (!host2.resumed || host2.isFinishing()) break;
                host2.resumed = false;
                Intent intent = new Intent(host2, InstanceActivity.class);
                // The instance id likewise falls back from "id" to "instanceId" to -1.
                intent.putExtra("instanceId", instance.optInt("id", instance.optInt("instanceId", -1)));
                intent.putExtra("spotName", host2.waterDisplayName);
                host2.startActivity(intent);
                break;
        }
    }
}
