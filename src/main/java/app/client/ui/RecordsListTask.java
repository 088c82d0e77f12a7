/*
 * Runnable that turns a JSON array into list items on the RecordsActivity and publishes them
 * through the session. Mode 0 builds water items and sets session.waterItems, and any other mode
 * builds fish items and sets session.fishItems. The array and mode are fixed at construction, so
 * each run publishes exactly one of the two lists.
 */
package app.client.ui;

import com.belrenia.client.ui.RecordsActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public final class RecordsListTask implements Runnable {
    public final int mode;
    public final RecordsActivity activity;
    public final JSONArray items;

    public RecordsListTask(RecordsActivity activity, JSONArray items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        RecordsActivity recordsActivity = activity;
        JSONArray jsonArray = items;

        switch (mode) {
            case 0:
                ArrayList waterItems = recordsActivity.buildWaterItems(jsonArray);
                recordsActivity.session.waterItems.setValue(waterItems);
                return;
            default:
                ArrayList fishItems = recordsActivity.buildFishItems(jsonArray);
                recordsActivity.session.fishItems.setValue(fishItems);
                return;
        }
    }
}
