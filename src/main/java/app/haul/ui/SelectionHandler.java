/*
 * Turns a string id picked in a dialog into a run of the matching list entry, dismissing the
 * dialog held in dialogs[0]. The constructor's argument order picks the mode. (dialogs, items)
 * gives mode 0, with OptionEntry ids as plain indexes. (items, dialogs) gives mode 1, with
 * ActionItem ids prefixed by a.
 */
package app.haul.ui;

import android.app.Dialog;

import app.lexicon.StringCallback2;

import java.util.ArrayList;
import java.util.List;

public final class SelectionHandler implements StringCallback2 {
    public final int mode;
    /**
     * Only element 0 is read, and only when a selection arrives, so it can be filled in after this
     * handler is built.
     */
    public final Dialog[] dialogs;
    public final ArrayList items;

    public SelectionHandler(ArrayList items, Dialog[] dialogs) {
        mode = 1;
        this.items = items;
        this.dialogs = dialogs;
    }

    @Override
    public void onItemSelected(String id) {
        switch (mode) {
            case 0:
                // Mode 0 dismisses before checking the id, so an unparsable or out-of-range id
                // still closes the dialog.
                Dialog d = dialogs[0];
                if (d != null) d.dismiss();
                List<OptionEntry> localRef = items;
                if (localRef == null) return;
                int position;
                try {
                     position = Integer.parseInt(id);
                }
                catch (NumberFormatException e) {
                     return;
                }
                if (position < 0 || position >= localRef.size()) return;
                ((OptionEntry) localRef.get(position)).action.run();
                return;
            default:
                Dialog dialog = dialogs[0];
                ArrayList<ActionItem> list = items;
                // Example: id a2 runs the third ActionItem. Ids without the a prefix, unparsable
                // numbers and out-of-range indexes leave the dialog open.
                if (list != null && id.startsWith("a")) {
                    int idx;
                    try {
                        idx = Integer.parseInt(id.substring(1));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (idx < 0 || idx >= list.size()) return;
                    if (dialog != null) dialog.dismiss();
                    list.get(idx).callback.run();
                }
                return;
        }
    }

    public SelectionHandler(Dialog[] dialogs, ArrayList items) {
        mode = 0;
        this.dialogs = dialogs;
        this.items = items;
    }
}
