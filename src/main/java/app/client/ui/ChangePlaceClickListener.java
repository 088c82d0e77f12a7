/*
 * Handles a tap on a place by asking the ad controller to join that place within the current spot
 * and instance. The ids come from the activity's parsed instance state. Every failure path shows
 * the same message and stops: missing state, a non-positive id, or an exception. Only a join
 * request that completes reaches the confirmation message that carries placeId.
 */
package app.client.ui;

import android.util.Log;
import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

/**
 * Click su un place: chiede di spostarsi sul place selezionato, se lo stato
 * dell'istanza contiene id validi.
 */
public final class ChangePlaceClickListener implements View.OnClickListener {
        public final FishingCardHolder host;
        public final int placeId;

        public ChangePlaceClickListener(FishingCardHolder host, int placeId) {
            this.host = host;
            this.placeId = placeId;
        }

        @Override
        public void onClick(View v) {
            InstanceActivity a = host.adapter.activity;
            int noInstanceId = InstanceActivity.NO_INSTANCE_ID;
            try {
                JSONObject state = InstanceActivity.parseState(a.instanceState);
                if (state == null) {
                    a.showToast(2131821194);
                    return;
                }

                int spotId = state.optInt("spotId", -1);
                int instanceId = state.optInt("id", state.optInt("instanceId", -1));
                JSONObject spotDetails = state.optJSONObject("spotDetails");
                // The water id is looked up first in spotDetails, trying "waterId", then "i18id",
                // then "i18Id", so spotDetails {"i18id":7} gives 7. A result of 0 or less falls
                // back to the same three keys on the top-level state.
                int i18id = spotDetails != null
                    ? spotDetails.optInt("waterId", spotDetails.optInt("i18id", spotDetails.optInt("i18Id", 0)))
                    : 0;
                if (i18id <= 0) {
                    i18id = state.optInt("waterId", state.optInt("i18id", state.optInt("i18Id", 0)));
                }
                // All four ids must be positive before joining, and a rejected set is logged with
                // every value so the failing one can be seen.
                if (i18id <= 0 || spotId <= 0 || instanceId <= 0 || placeId <= 0) {
                    Log.w("InstanceActivity", "requestChangePlace invalid ids waterId=" + i18id + " spotId=" + spotId + " instanceId=" + instanceId + " placeId=" + placeId);
                    a.showToast(2131821194);
                    return;
                }

                a.app.adController.joinSpot(i18id, spotId, instanceId, placeId);
            } catch (Exception e) {
                Log.w("InstanceActivity", "requestChangePlace failed", e);
                a.showToast(2131821194);
                return;
            }
            a.showToast(2131821195, placeId);
        }
    }
