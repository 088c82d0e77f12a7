/*
 * Click listener that opens the item-details view for a JSON item from a HaulInfoDialog. Both
 * modes do the same thing. Any exception from showing the details is caught and dropped, so the
 * tap then has no effect.
 */
package app.haul.ui;

import android.view.View;

import app.ui.itemdetails.ItemDetailsUtils;

import org.json.JSONObject;

public final class JsonClickListener implements View.OnClickListener {
    public final int mode;
    public final JSONObject data;
    public final HaulInfoDialog owner;

    public JsonClickListener(HaulInfoDialog owner, JSONObject data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    ItemDetailsUtils.showItemDetails(owner.activity, data);
                } catch (Exception e) {}
                return;
            default:
                try {
                    ItemDetailsUtils.showItemDetails(owner.activity, data);
                } catch (Exception e) {}
                return;
        }
    }
}
