/*
 * Runnable that drops an item from a fishing setup in two steps. Mode 0 shows a confirmation
 * dialog whose second action is a copy of this task in mode 1. Mode 1 sends a dropSetupItem
 * request with the name, setup id and type. Because the dialog's runnable is built from the same
 * fields, both steps act on the same item.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

import app.ads.CacheRefreshTask;
import app.dialog.AlertDialogFactory;

public final class SetupActionTask implements Runnable {
    public final int mode;
    public final InstanceActivity activity;
    public final String forName;
    public final int setupId;
    public final String type;

    public SetupActionTask(InstanceActivity activity, String forName, int setupId, String type, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.forName = forName;
        this.setupId = setupId;
        this.type = type;
    }

    @Override
    public final void run() {
        // mode 0 asks for confirmation, any other mode sends the drop request
        switch (mode) {
            case 0:
                InstanceActivity instanceActivity = activity;
                String dropSetupItemHintTitle = instanceActivity.getString(2131820789);
                String dropSetupItemHintTitle2 = instanceActivity.getString(2131820788);
                String fishbowlDialogCancel = instanceActivity.getString(2131821731);
                // The first button, labelled by resource 2131821731 with icon 2131165400, runs
                // CacheRefreshTask(6). The second, labelled by 2131820778 with icon 2131165536,
                // runs the mode 1 copy that sends the request.
                CacheRefreshTask ok = new CacheRefreshTask(6);
                String fishbowlDialogEject = instanceActivity.getString(2131820778);
                Runnable cancel = new SetupActionTask(instanceActivity, forName, setupId, type, 1);

                AlertDialogFactory.showDialog(instanceActivity, dropSetupItemHintTitle, dropSetupItemHintTitle2, fishbowlDialogCancel, 2131165400, ok, fishbowlDialogEject, 2131165536, cancel);
                return;
            default:
                InstanceActivity activity = this.activity;
                // A null forName is sent as an empty string, while type is passed as it is.
                String safeName = forName == null ? "" : forName;

                activity.sendRequest("dropSetupItem", "forName", safeName, "setupId", setupId, "type", type);
                return;
        }
    }
}
