/*
 * Handles a tap on a list row by index, for an equipment list when kind is 0 and a shop list
 * otherwise. Both paths look the row up in the activity's list and ignore out-of-range or null
 * rows. Expandable rows toggle their name in expandedKeys and rebuild the list. Item rows open
 * ItemDetailsUtils.showItemDialog on a JSON copy marked with any problem text. The equipment path
 * builds up to four action entries from ownership, target mode and repair and sell checks. The
 * shop path offers one entry only when both money and XP suffice.
 */
package app.lexicon;

import android.text.TextUtils;

import com.belrenia.client.ui.EquipmentActivity;
import com.belrenia.client.ui.ShopActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.Callback;
import app.client.ui.EquipmentActionTask;
import app.client.ui.EventInfo;
import app.client.ui.ItemInfo;
import app.belrenia.ui.CallbackAdapter;
import app.belrenia.ui.AppUtils;
import app.dispatch.DelegatingHandler;
import app.haul.ui.DispatchRunnable;
import app.haul.ui.EquipmentItemEntry;
import app.shop.PurchaseCheck;
import app.ui.itemdetails.ItemDetailsUtils;

public final class ItemClickHandler implements C7.a_2 {

	public final int index;
	public final int kind;
	public final Object holder;

    public ItemClickHandler(int idx, int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
        this.index = idx;
    }

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
                 CallbackAdapter adapter = (CallbackAdapter) this.holder;
                 int idx = this.index;
                 // A negative index or one at or past rows.size() changes nothing. In the negative
                 // case only getClass runs on the adapter, which throws if it is null.
                 if (idx >= 0) {
                     EquipmentActivity activity = (EquipmentActivity) adapter.target;
                     if (idx < activity.rows.size()) {
                     ItemInfo item = (ItemInfo) activity.rows.get(idx);
                     if (item == null) {
                         return kotlin.Unit.INSTANCE;
                     }
                       // Kind 4 rows open the item dialog; other rows toggle their key in the set.
                       if (item.spotId == 4) {
                         // raw is the source unwrapped once and is what every action task and the
                         // target-mode requirement check receive.
                         JSONObject raw = EquipmentActivity.unwrapUserItem(item.source);
                         if (raw == null) {
                             return kotlin.Unit.INSTANCE;
                         }
                        // obj is unwrapped a second time; the problem text and the displayed copy
                        // come from obj, not raw.
                        JSONObject obj = EquipmentActivity.unwrapUserItem(raw);
                        JSONObject display = obj;
                        // The copy is made by serialising and reparsing, so adding _uiProblemText
                        // leaves obj unchanged. If copying fails, display stays obj and the later
                        // put writes into obj itself.
                        try {
                            display = new JSONObject(obj.toString());
                        }
                        catch (Exception e) {}
                       // A null or empty requirement message adds nothing. Otherwise it is wrapped
                       // in a resource string, and a failed put is ignored.
                       String problem = activity.requirementMessage(obj);
                       if (!TextUtils.isEmpty(problem)) {
                           try {
                               display.put("_uiProblemText", activity.getString(2131820797, problem));
                           }
                           catch (Exception e) {}
                       }
                      ArrayList options = new ArrayList();
                      // The target entry is built only in target mode when raw has no requirement
                      // message. Its icon depends on filterType equalling bait, ignoring case, and
                      // it is appended last.
                      EquipmentItemEntry owner = null;
                      if (activity.targetMode && TextUtils.isEmpty(activity.requirementMessage(raw))) {
                          int action = "bait".equalsIgnoreCase(activity.filterType) ? 2131165433 : 2131165435;
                          String label = activity.getString(2131820779);
                          EquipmentActionTask task = new EquipmentActionTask(activity, raw, 0);
                          owner = new EquipmentItemEntry(label, action, task);
                      }
                     // Repair and sell entries need actions allowed and non-exclusive mode. Each
                     // label shows its cost as an integer in the user's locale, for example 1500
                     // as 1,500 in English.
                     if (activity.isOwnEquipment() && !activity.targetMode) {
                         if (activity.canRepair(raw)) {
                             String label = activity.getString(2131820782, new Object[]{NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(EquipmentActivity.repairCostOf(raw))});
                             // Tasks differ by their third argument: 0 for the target entry, 1 for
                             // repair, 2 for sell, 3 for the entry added below.
                             EquipmentActionTask task = new EquipmentActionTask(activity, raw, 1);
                             options.add(new EquipmentItemEntry(label, 2131165516, task));
                         }
                         if (activity.canSell(raw)) {
                             String label = activity.getString(2131820784, new Object[]{NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(EquipmentActivity.sellPriceOf(raw))});
                             EquipmentActionTask task = new EquipmentActionTask(activity, raw, 2);
                             options.add(new EquipmentItemEntry(label, 2131165522, task));
                         }
                     }
                      // This entry depends only on ownership, so in target mode the list may hold
                      // it plus the target entry. Outside target mode the order is repair, sell,
                      // then this entry.
                      if (activity.isOwnEquipment()) {
                          String label = activity.getString(2131820778);
                          EquipmentActionTask task = new EquipmentActionTask(activity, raw, 3);
                          options.add(new EquipmentItemEntry(label, 2131165536, task));
                      }
                      if (owner != null) {
                        options.add(owner);
                      }
                        // The dialog shows display rather than raw and gets the fixed value 1 with
                        // targetMode as its last argument.
                        ItemDetailsUtils.showItemDialog(activity, display, 1, options, activity.targetMode);
                       return kotlin.Unit.INSTANCE;
                        }
                         // Rows whose spotId is not 4 toggle by name, and an empty name does
                         // nothing.
                         String name = item.name;
                         if (TextUtils.isEmpty(name)) {
                             return kotlin.Unit.INSTANCE;
                         }
                        // Tapping the same row twice removes what the first tap added, and
                        // refreshUi runs after each toggle.
                        if (activity.expandedKeys.contains(name)) {
                            activity.expandedKeys.remove(name);
                        }
                        else {
                            activity.expandedKeys.add(name);
                        }
                        activity.refreshUi();
                    }
                 }
                 else {
                     adapter.getClass();
                 }
                 return kotlin.Unit.INSTANCE;
			}
			// Any nonzero kind treats holder as a DelegatingHandler whose delegate is a
			// ShopActivity, with the same index bounds as above.
			default: {
				DelegatingHandler owner = (DelegatingHandler) this.holder;
				int idx = this.index;
				if (idx >= 0) {
					ShopActivity activity = (ShopActivity) owner.delegate;
					if (idx < activity.rowItems.size()) {
						EventInfo item = (EventInfo) activity.rowItems.get(idx);
						if (item == null) {
							return kotlin.Unit.INSTANCE;
						}
						if (item.kind == 4) {
							// Shop rows use their data object directly, with no unwrapping.
							JSONObject raw = item.data;
							if (raw == null) {
								return kotlin.Unit.INSTANCE;
							}
							JSONObject display = raw;
							try {
								display = new JSONObject(raw.toString());
							}
							catch (Exception e) {}
							// The problem text here comes from unaffordableReason and is wrapped
							// in a different resource string than on the equipment path.
							String problem = activity.unaffordableReason(raw);
							if (!TextUtils.isEmpty(problem)) {
								try {
									display.put("_uiProblemText", activity.getString(2131821975, problem));
								}
								catch (Exception e) {}
							}
							// Enough money without enough XP, or the reverse, opens the dialog
							// with null options, so it shows no action.
							PurchaseCheck result = activity.checkAffordability(raw);
							boolean ok = false;
							if (result.hasMoney && result.hasXp) {
								ok = true;
							}
							if (ok) {
								// The DispatchRunnable receives display, the copy that may carry
								// _uiProblemText, rather than raw.
								Callback cb = new Callback(activity, 16);
								ArrayList options = new ArrayList();
								String label = activity.getString(2131821330);
								DispatchRunnable task = new DispatchRunnable(0, cb, display);
								options.add(new EquipmentItemEntry(label, 2131165405, task));
								// Both shop dialogs pass 2 and false, where the equipment path
								// passes 1 and targetMode.
								ItemDetailsUtils.showItemDialog(activity, display, 2, options, false);
							}
							else {
								ItemDetailsUtils.showItemDialog(activity, display, 2, null, false);
							}
						}
						else {
							// Non-item shop rows toggle by title and call buildItemRows instead of
							// refreshUi.
							String name = item.title;
							if (TextUtils.isEmpty(name)) {
								return kotlin.Unit.INSTANCE;
							}
							if (activity.expandedKeys.contains(name)) {
								activity.expandedKeys.remove(name);
							}
							else {
								activity.expandedKeys.add(name);
							}
							activity.buildItemRows();
						}
					}
				} else {
					owner.getClass();
				}
				return kotlin.Unit.INSTANCE;
			}
		}
	}

}
