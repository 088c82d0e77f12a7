package app.client.ui;

import android.view.View;

import app.window.SystemBarsController;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clicks on the own card's info row: kind 0 opens the bait and rod of the card in the equipment
 * screen for the own setups, any other kind lists the own bait items.
 */
public final class CardClickListener implements View.OnClickListener {
    public final FishingCardHolder holder;
    public final int kind;

    public CardClickListener(FishingCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        InstanceActivity activity = holder.adapter.activity;
        switch (kind) {
            case 0: {
                JSONObject me = activity.catchJson;
                long userId = InstanceActivity.getUserId(me);
                activity.openEquipment(userId, InstanceActivity.getUserName(me), "", -1);
                return;
            }
            default: {
                JSONArray items = new JSONArray();
                for (JSONObject item : activity.foodItems) items.put(item);
                SystemBarsController.showItemListDialog(activity, items);
                return;
            }
        }
    }
}
