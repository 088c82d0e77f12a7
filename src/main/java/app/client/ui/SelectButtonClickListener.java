/*
 * Handles a tap on the release button. It may record a pending request on the activity, then marks
 * the button as selected and runs the supplied action.
 */
package app.client.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.belrenia.client.ui.InstanceActivity;

/**
 * Click del releaseBtn: se id e regionId sono validi li memorizza come pendenti
 * insieme allo spot corrente, colora e disabilita il bottone, poi esegue l'azione.
 */
public final class SelectButtonClickListener implements View.OnClickListener {
        public final FishingCardHolder host;
        public final long id;
        public final int regionId;
        public final Runnable action;

        public SelectButtonClickListener(FishingCardHolder host, long id, int regionId, Runnable action) {
            this.host = host;
            this.id = id;
            this.regionId = regionId;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            InstanceActivity a = host.adapter.activity;
            int spotId = InstanceActivity.getSpotId(a.instanceState);
            // The pending request is stored only when both ids are positive, as "id#regionId", so
            // id 12 and region 3 give "12#3". A spot id of 0 or less is stored as -1.
            if (id > 0L && regionId > 0) {
                a.pendingRequestId = id + "#" + regionId;
                a.pendingReleaseSpotId = spotId > 0 ? spotId : -1;
            }

            int selectedTint = Color.parseColor("#FFD54F");
            ImageButton releaseButton = host.releaseButton;
            releaseButton.setColorFilter(selectedTint);
            releaseButton.setAlpha(1.0f);
            // Disabling the button before running the action stops further taps from reaching this
            // listener. This styling happens even when no pending request was stored.
            releaseButton.setEnabled(false);
            action.run();
        }
    }
