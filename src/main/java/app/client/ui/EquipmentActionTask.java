/*
 * Checks an equipment item and opens a confirmation dialog for one action chosen by target: 0
 * equip, 1 repair, 2 sell, anything else remove. Each branch unwraps the item with unwrapUserItem
 * and takes its key from itemKey, falling back to key. It stops without a dialog when the key is
 * empty or an action-specific check fails. All dialogs go through AlertDialogFactory.showDialog
 * with the same third text, icon id and CacheRefreshTask(4). They differ in texts, background and
 * the confirm callback. Equip skips the dialog and calls equipItem directly when no upgrade cost
 * applies.
 */
package app.client.ui;

import android.content.Context;
import android.text.TextUtils;

import app.actions.ItemActionCallback;
import app.ads.CacheRefreshTask;
import app.belrenia.ui.AppUtils;
import app.callbacks.DispatchTask;
import app.callbacks.TaskRunnable;
import app.dialog.AlertDialogFactory;
import app.shop.ItemQuote;
import com.belrenia.client.ui.EquipmentActivity;

import java.text.NumberFormat;

import org.json.JSONObject;

/**
 * Bestaetigungs-Dialoge fuer Ausruestungs-Aktionen.
 * target: 0 = Ausruesten, 1 = Reparieren, 2 = Verkaufen, sonst = Entfernen.
 */
public final class EquipmentActionTask implements Runnable {

    public final int target;
    public final EquipmentActivity activity;
    public final JSONObject payload;

    public EquipmentActionTask(EquipmentActivity activity, JSONObject payload,
                                int target) {
        this.target = target;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (target) {
            case 0: {
                // 0 = Ausruesten, ggf. mit Kosten-Rueckfrage
                EquipmentActivity ac = activity;
                JSONObject item = EquipmentActivity.unwrapUserItem(payload);
                String setupId = item.optString("itemKey", item.optString("key", ""));
                if (TextUtils.isEmpty(setupId)) {
                    ac.getString(2131820791);
                    return;
                }
                String type = item.optString("type", "");
                // With a non-empty filterType, the item's type must match it ignoring case. An
                // empty filter lets any type through.
                if (!TextUtils.isEmpty(ac.filterType) && !ac.filterType.equalsIgnoreCase(type)) {
                    ac.getString(2131820792);
                    return;
                }
                // Any non-empty requirement message blocks equipping.
                if (!TextUtils.isEmpty(ac.requirementMessage(item))) {
                    return;
                }
                ItemQuote quote = ac.findUpgradeCost(item);
                // A quote with a positive quantity asks first. The cost description, price and
                // balance are formatted as integers in the app locale: 12500 shows as "12,500" in
                // Locale.US and "12.500" in Locale.GERMANY. The background depends on whether
                // filterType is "bait".
                if (quote != null && quote.quantity > 0) {
                    String title = ac.getString(2131820813);
                    Object[] args = new Object[3];
                    args[0] = ac.describeCost(quote);
                    args[1] = NumberFormat.getIntegerInstance(AppUtils.getLocale(ac)).format(quote.price);
                    args[2] = NumberFormat.getIntegerInstance(AppUtils.getLocale(ac)).format(quote.balance);
                    AlertDialogFactory.showDialog(ac, title,
                            ac.getString(2131820812, args),
                            ac.getString(2131821731), 2131165400,
                            new CacheRefreshTask(4), ac.getString(2131820779),
                            "bait".equalsIgnoreCase(ac.filterType) ? 2131165433 : 2131165435,
                            new ItemActionCallback(ac, item, setupId, 5));
                } else {
                    // With no quote, or a quantity of 0 or less, the item is equipped without
                    // asking.
                    ac.equipItem(setupId, item);
                }
                return;
            }
            case 1: {
                // 1 = Reparieren
                EquipmentActivity ac = activity;
                JSONObject item = EquipmentActivity.unwrapUserItem(payload);
                // Repair checks for a null item before reading its key.
                if (item == null) {
                    ac.getString(2131820806);
                    return;
                }
                String setupId = item.optString("itemKey", item.optString("key", ""));
                if (TextUtils.isEmpty(setupId)) {
                    ac.getString(2131820791);
                    return;
                }
                int price = EquipmentActivity.repairCostOf(item);
                // A repair costing 0 or less goes through only when the item can be repaired.
                if (price <= 0 && !ac.canRepair(item)) {
                    ac.getString(2131820806);
                    return;
                }
                String body;
                // A positive price uses the priced message with the formatted price; otherwise the
                // free message; both show the repair target.
                if (price > 0) {
                    body = ac.getString(2131820800,
                            ac.itemDisplayName(item),
                            NumberFormat.getIntegerInstance(AppUtils.getLocale(ac)).format(price),
                            EquipmentActivity.repairTargetOf(item));
                } else {
                    body = ac.getString(2131820801,
                            ac.itemDisplayName(item),
                            EquipmentActivity.repairTargetOf(item));
                }
                // The price goes into the DispatchTask, so the confirmed action carries the same
                // price the message showed.
                AlertDialogFactory.showDialog(ac,
                        ac.getString(2131820803), body,
                        ac.getString(2131821731), 2131165400,
                        new CacheRefreshTask(4),
                        ac.getString(2131820781), 2131165516,
                        new DispatchTask(ac, setupId, price, 3));
                return;
            }
            case 2: {
                // 2 = Verkaufen
                EquipmentActivity ac = activity;
                JSONObject item = EquipmentActivity.unwrapUserItem(payload);
                // canSell is checked before the key, so an unsellable item stops here even when it
                // has a key.
                if (!ac.canSell(item)) {
                    ac.getString(2131820818);
                    return;
                }
                String setupId = item.optString("itemKey", item.optString("key", ""));
                if (TextUtils.isEmpty(setupId)) {
                    ac.getString(2131820791);
                    return;
                }
                // The sell price is formatted like the equip amounts. The confirm callback, from
                // the callbacks2 package, gets this value together with the name and key.
                int value = EquipmentActivity.sellPriceOf(item);
                String itemName = ac.itemDisplayName(item);
                String title = ac.getString(2131820816);
                String body = ac.getString(2131820815,
                        itemName,
                        NumberFormat.getIntegerInstance(AppUtils.getLocale(ac)).format(value));
                String title2 = ac.getString(2131821731);
                AlertDialogFactory.showDialog(ac, title, body, title2, 2131165400,
                        new CacheRefreshTask(4), ac.getString(2131820783), 2131165522,
                        new app.callbacks2.DispatchTask(value, 1, ac, setupId, itemName));
                return;
            }
            default: {
                // sonst = Entfernen
                EquipmentActivity ac = activity;
                JSONObject item = EquipmentActivity.unwrapUserItem(payload);
                // Removal checks only for a non-empty key before asking.
                String key = item.optString("itemKey", item.optString("key", ""));
                if (TextUtils.isEmpty(key)) {
                    ac.getString(2131820791);
                    return;
                }
                AlertDialogFactory.showDialog(ac,
                        ac.getString(2131820789),
                        ac.getString(2131820788),
                        ac.getString(2131821731), 2131165400,
                        new CacheRefreshTask(4),
                        ac.getString(2131820778), 2131165536,
                        new TaskRunnable(12, ac, key));
                return;
            }
        }
    }
}
