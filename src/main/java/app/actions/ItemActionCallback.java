package app.actions;

import com.belrenia.client.ui.EquipmentActivity;

import org.json.JSONObject;

/**
 * An item action confirmed in a dialog of the equipment screen: kind 5 equips the item (by its
 * key) after the user accepted its price.
 */
public final class ItemActionCallback implements Runnable {
    public final EquipmentActivity activity;
    public final JSONObject item;
    public final String itemKey;
    public final int kind;

    public ItemActionCallback(EquipmentActivity activity, JSONObject item, String itemKey, int kind) {
        this.activity = activity;
        this.item = item;
        this.itemKey = itemKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                activity.equipItem(itemKey, item);
                return;
            default:
                return;
        }
    }
}
