/*
 * Deferred action that opens the rod actions menu for one item and passes "bait" or "rod" as the
 * menu target according to kind. The other values, from id through rightHanded, are captured at
 * construction and forwarded unchanged to the static menu call along with the controller's
 * activity.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

// kind 0 = esca ("bait"), altro = canna ("rod")
public final class ItemEquipRunnable implements Runnable {
        public final InstanceController panel;
        public final long id;
        public final String type;
        public final int effectivePlaceId;
        public final JSONObject spot;
        public final boolean rightHanded;
        public final int kind;

        public ItemEquipRunnable(InstanceController panel, long id, String type, int effectivePlaceId, JSONObject spot, boolean rightHanded, int kind) {
            this.kind = kind;
            this.panel = panel;
            this.id = id;
            this.type = type;
            this.effectivePlaceId = effectivePlaceId;
            this.spot = spot;
            this.rightHanded = rightHanded;
        }

        @Override
        public void run() {
            // Only kind 0 selects "bait"; every other value, including negatives, selects "rod".
            switch (kind) {
            case 0: InstanceActivity.showRodActionsMenu(panel.activity, id, type, effectivePlaceId, "bait", spot, rightHanded); return;
            default: InstanceActivity.showRodActionsMenu(panel.activity, id, type, effectivePlaceId, "rod", spot, rightHanded); return;
            }
        }
    }
