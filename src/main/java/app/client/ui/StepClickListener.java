/*
 * Click listener for a step button that sends a landing velocity step for a spot to the ad
 * controller. The step sent is one below or one above the captured seq.
 */
package app.client.ui;

import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

// kind 0 = passo indietro (seq - 1), altro = passo avanti (seq + 1)
public final class StepClickListener implements View.OnClickListener {
        public final int kind;
        public final FishingCardHolder host;
        public final String label;
        public final int spotId;
        public final int seq;
        public final JSONObject item;

        public StepClickListener(FishingCardHolder host, String label, int spotId, int seq, JSONObject item, int kind) {
            this.kind = kind;
            this.host = host;
            this.label = label;
            this.spotId = spotId;
            this.seq = seq;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (kind) {
            case 0: {
                InstanceActivity activity = host.adapter.activity;
                // seq is final, so with seq 5 a back tap always sends 4 and a forward tap always
                // sends 6, however often it is pressed. No bounds are applied here.
                activity.app.adController.setLandingVelocity(spotId, seq - 1, InstanceActivity.resolveItemId(activity, item), label);
                return;
            }
            default: {
                InstanceActivity activity = host.adapter.activity;
                // The item id is resolved from item through the activity at tap time, not at
                // construction.
                activity.app.adController.setLandingVelocity(spotId, seq + 1, InstanceActivity.resolveItemId(activity, item), label);
                return;
            }
            }
        }
    }
