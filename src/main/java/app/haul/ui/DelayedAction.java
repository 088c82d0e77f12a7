/*
 * Deferred work for an ItemDialogController, with mode choosing the job. Mode 0 runs and clears
 * the pending callback, mode 1 opens the current item's details, and mode 2 opens the equipment
 * screen. Any other mode clears the rewarded-ad ready listener and cancels the highlighter.
 */
package app.haul.ui;

import android.content.Intent;

import app.ads.RewardedAds;
import app.ui.InstanceActivityTask;
import app.ui.itemdetails.ItemDetailsUtils;

import app.tasks.Cancelable;

import com.belrenia.client.ui.EquipmentActivity;

import org.json.JSONObject;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final ItemDialogController target;

    public DelayedAction(ItemDialogController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The field is cleared before the run, so the callback runs at most once even if
                // this runnable is posted again.
                InstanceActivityTask task = target.callback;
                target.callback = null;
                if (task != null) task.run();
                return;
            case 1:
                JSONObject details = target.item;
                ItemDetailsUtils.showItemDetails(target.context, details);
                return;
            case 2:
                try {
                    // A failure to start the activity is caught and dropped, so the action just
                    // has no effect.
                    target.context.startActivity(new Intent(target.context, EquipmentActivity.class));
                } catch (Exception e) {}
                return;
            default:
                // readyListener is a static field, so clearing it affects every listener holder,
                // not this controller alone.
                RewardedAds.readyListener = null;
                Cancelable cancel = target.highlighter;
                if (cancel != null) cancel.cancel();
                return;
        }
    }
}
