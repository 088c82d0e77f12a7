/*
 * Deferred action that opens the equipment screen for one item and picks the "bait" or "rod"
 * category from kind. The constructor captures every argument, and run() passes id, key and
 * selectedBaitId to the controller's activity unchanged.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

// kind 0 = esca ("bait"), altro = canna ("rod")
public final class BaitRodSelectRunnable implements Runnable {
        public final int kind;
        public final InstanceController panel;
        public final long id;
        public final String key;
        public final int selectedBaitId;

        public BaitRodSelectRunnable(InstanceController panel, long id, String key, int selectedBaitId, int kind) {
            this.kind = kind;
            this.panel = panel;
            this.id = id;
            this.key = key;
            this.selectedBaitId = selectedBaitId;
        }

        @Override
        public void run() {
            InstanceController panel = this.panel;
            int kind = this.kind;
            // Any kind other than 0 takes the rod path, so kind 1 and kind 7 both open "rod", and
            // selectedBaitId is sent in both cases.
            switch (kind) {
            case 0: { int noInstanceId = InstanceActivity.NO_INSTANCE_ID; panel.activity.openEquipment(id, key, "bait", selectedBaitId); return; }
            default: { int noInstanceId = InstanceActivity.NO_INSTANCE_ID; panel.activity.openEquipment(id, key, "rod", selectedBaitId); return; }
            }
        }
    }
