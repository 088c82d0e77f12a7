/*
 * Click handler that opens an item list dialog for the activity through SystemBarsController,
 * passing the JSON array given at construction. The activity, items and mode are fixed when the
 * listener is built, and each click, whatever the mode, calls showItemListDialog with that same
 * activity and array.
 */
package app.client.ui;

import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONArray;

import app.window.SystemBarsController;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final InstanceActivity activity;
    public final JSONArray items;

    public ActionClickListener(InstanceActivity activity, JSONArray items,int i, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        JSONArray localItems = items;
        InstanceActivity instanceActivity = activity;
        switch (mode) {
            case 0:
                int i = InstanceActivity.DEFAULT_INDEX;
                instanceActivity.getClass();
                SystemBarsController.showItemListDialog(instanceActivity, localItems);
                return;
            default:
                instanceActivity.getClass();
                SystemBarsController.showItemListDialog(instanceActivity, localItems);
                return;
        }
    }
}
