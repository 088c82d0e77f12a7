/*
 * Runnable that carries one of two deferred actions, chosen by which constructor built it. The
 * InstanceActivity constructor sets mode 0, which opens equipment with the stored id, strings and
 * count. The FishingSetupAdapter constructor sets mode 1, which finds a bonus item and shows it in
 * the activity's shared ItemDialogController. Fields are typed Object so both shapes fit, and run
 * casts them back according to mode.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

import app.callbacks2.ActionHandler;
import app.haul.ui.ItemDialogController;

import org.json.JSONObject;

public final class BonusItemTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final long id;
    public final int count;
    public final Object extra;

    /**
     * In mode 1 the payload is the setup JSON and extra goes to the dialog; id and count also
     * build the cache key for the fallback lookup.
     */
    public BonusItemTask(FishingSetupAdapter target, JSONObject payload, long id, int count, JSONObject extra) {
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.id = id;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object localExtra = extra;
        Object localPayload = payload;
        Object localTarget = target;
        switch (mode) {
            case 0:
                ((InstanceActivity) localTarget).openEquipment(id, (String) localPayload, (String) localExtra, count);
                return;
            default:
                FishingSetupAdapter fishingSetupAdapter = (FishingSetupAdapter) localTarget;
                fishingSetupAdapter.getClass();
                JSONObject bonusItem = ((JSONObject) localPayload).optJSONObject("bonusItem");

                InstanceActivity instanceActivity = fishingSetupAdapter.activity;
                // fall back to the cached setup entry when the payload carries no bonus item
                if (bonusItem == null && id > 0 && count > 0) {
                    bonusItem = (JSONObject) instanceActivity.cachedSetups.get(InstanceActivity.buildCacheKey(count, id));
                }
                // When neither the payload nor the cache gives a bonus item, the task calls
                // getStringSafe and stops without opening a dialog.
                if (bonusItem == null) {
                    instanceActivity.getStringSafe(2131820821, new Object[0]);
                } else if (count > 0) {
                    // The controller is created on first use and kept on the activity, so later
                    // tasks reuse one dialog, and the isShowing check stops a second show while
                    // one is open. A zero or negative count skips the dialog entirely.
                    if (instanceActivity.bonusController == null) {
                        instanceActivity.bonusController = new ItemDialogController(instanceActivity);
                    }
                    ItemDialogController itemDialogController = instanceActivity.bonusController;
                    if (!itemDialogController.isShowing()) {
                        itemDialogController.show((JSONObject) localExtra, count, bonusItem, new ActionHandler(3, instanceActivity, bonusItem));
                    }
                }
                return;
        }
    }

    /**
     * In mode 0 the payload and extra are strings, and run casts them back to String.
     */
    public BonusItemTask(InstanceActivity target, long id, String payload, int count, String extra) {
        this.mode = 0;
        this.target = target;
        this.id = id;
        this.payload = payload;
        this.count = count;
        this.extra = extra;
    }
}
