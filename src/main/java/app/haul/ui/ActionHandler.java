/*
 * Routes string keys chosen in item dialogs to the owning ItemDialogController, and the mode fixed
 * at construction picks how they are handled. The default mode serves the main item dialog. There,
 * drop, take and money upgrades report through the owner's onClose callback and close the dialog.
 * An ad upgrade opens a second option dialog whose choices come back to a new instance in mode 0.
 * Mode 0 completes those choices by paying with money or starting the rewarded-ad flow. Mode 1
 * switches between the plain and upgrade views of the item.
 */
package app.haul.ui;

import adtracking.UpgradeAdCallback;

import app.ads.AdData;
import app.ads.RewardedAds;
import app.belrenia.ui.AppUtils;
import app.callbacks.TaskRunnable;
import app.lexicon.ComposeDialogs;
import app.lexicon.HaulFilterState;
import app.lexicon.ItemInfoAction;
import app.lexicon.StringCallback2;
import app.ui.itemdetails.ItemDetailsUtils;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.belrenia.client.BelreniaApp;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActionHandler implements StringCallback2 {
    /**
     * Selects the branch of onItemSelected; every value other than 0 and 1 takes the default
     * branch.
     */
    public final int mode;
    public final ItemDialogController owner;

    public ActionHandler(ItemDialogController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /** A tap on a bonus option frame: the same as picking that option. */
    public final void handleAction(String key) {
        onItemSelected(key);
    }

    @Override
    public void onItemSelected(String key) {
        switch (mode) {
            case 0:
                // Paying with money passes the owner's current quantity and name to onClose with
                // an empty detail, then dismisses the dialog.
                if ("upgradeMoney".equals(key)) {
                    owner.onClose.onAction(owner.quantity, owner.itemName, "upgradeMoney", "");
                    owner.dismiss();
                } else if ("upgradeAd".equals(key)) {
                    // The owner's values are read into locals and handed to UpgradeAdCallback
                    // together with the application.
                    String captured = owner.itemName;
                    int q = owner.quantity;
                    TransactionCallback cb = owner.onClose;
                    Context ctx = owner.context;
                    // Without an Activity context the ad flow stops here and the dialog stays
                    // open.
                    if (!(ctx instanceof Activity)) return;
                    // The loaded item ad's info is reported when an ad is present; otherwise
                    // RewardedAds.emptyInfo is used.
                    AdData requestInfo = RewardedAds.itemAd != null ? RewardedAds.itemInfo : RewardedAds.emptyInfo;
                    BelreniaApp app = (BelreniaApp) ctx.getApplicationContext();
                    // The selection is reported before it is known whether an ad can play.
                    app.adController.reportRewardedAdSelected(requestInfo.adUnitId, "bonus_item_upgrade", requestInfo.adapterName, requestInfo.adSourceName, requestInfo.responseId, requestInfo.adSourceInstanceName, "itemUpgrade");
                    Activity act = (Activity) ctx;
                    UpgradeAdCallback verify = new UpgradeAdCallback(owner, cb, captured, q, app);
                    // With rewarded ads enabled, the ad task is posted to the main handler;
                    // otherwise the callback is told at once, with the reason
                    // device_integrity_not_verified.
                    if (RewardedAds.enabled) {
                        RewardedAds.mainHandler.post(new TaskRunnable(act, verify, 1));
                    } else {
                        verify.report("device_integrity_not_verified", RewardedAds.emptyInfo.withReason("device_integrity_not_verified"));
                    }
                }
                // Any other key, including back, does nothing in this mode.
                return;
            case 1:
                // Every key other than upgrade selects the plain view.
                boolean upgrade = "upgrade".equals(key);
                // Picking the view that is not shown switches to it and redraws. Picking the view
                // already shown opens its item's details instead, unless the owner is active or
                // that item is null.
                if (upgrade != owner.upgradeMode) {
                    owner.upgradeMode = upgrade;
                    owner.refreshDialog();
                } else {
                    JSONObject info = upgrade ? owner.upgradeItem : owner.item;
                    if (info != null && !owner.active) {
                        ItemDetailsUtils.showItemDetails(owner.context, info);
                    }
                }
                return;
            default:
                // While the owner is active, every key is ignored.
                if (owner.active) return;
                if ("upgradeAd".equals(key)) {
                    Context ctx = owner.context;
                    // The option dialog needs a ComponentActivity; without one, or without an
                    // upgrade item, nothing is shown.
                    if (!(ctx instanceof ComponentActivity)) return;
                    JSONObject upgrade1d = owner.upgradeItem;
                    if (upgrade1d == null) return;
                    // money takes precedence over price, and price is 0 when neither is set.
                    // Example: {price: 500} gives 500, and a balance of 800 then lets the money
                    // option appear if the item can be added.
                    long price = upgrade1d.optLong("money", upgrade1d.optLong("price", 0));
                    boolean quantityUpgrade = upgrade1d.optBoolean("quantityUpgrade");
                    // Paying with money is offered only for one-time upgrades that are allowed and affordable.
                    boolean canUpgradeMoney = !quantityUpgrade && owner.canAddItem(owner.upgradeItem)
                            && owner.getMoney() >= price && price >= 0;

                    String moneyLabel = AppUtils.formatInteger(ctx, price);
                    // The filter state carries the dialog's icon, title, body and option list; the
                    // title and body strings differ for quantity upgrades.
                    HaulFilterState fv = new HaulFilterState(1);
                    fv.sortLabel.setValue(2131165539);
                    Integer compactness = -10929;
                    fv.isExpanded.setValue(compactness);
                    int titleRes = quantityUpgrade ? 2131820620 : 2131820628;
                    fv.setQuery(owner.getStringSafe(titleRes));
                    int bodyRes = quantityUpgrade ? 2131820619 : 2131820627;
                    fv.setSelectedTitle(owner.getStringSafe(bodyRes));

                    // Options are listed with back first, the money option only when allowed, and
                    // the ad option last.
                    java.util.ArrayList<ItemInfoAction> options = new java.util.ArrayList<>();
                    options.add(new ItemInfoAction(2131165400,
                            "back",
                            owner.getStringSafe(2131821071)));
                    if (canUpgradeMoney) {
                        options.add(new ItemInfoAction(2131165405, "upgradeMoney",
                            owner.getStringSafe(2131820616, moneyLabel)));
                    }
                    options.add(new ItemInfoAction(2131165539, "upgradeAd",
                        owner.getStringSafe(quantityUpgrade
                            ? 2131820618 : 2131821076)));
                    fv.setOptions(options);
                    // Choices made in this dialog go to a mode-0 handler that shares the same
                    // owner.
                    ComposeDialogs.showTextDialog((ComponentActivity) ctx, fv, null, new ActionHandler(owner, 0));
                } else if ("drop".equals(key) || "take".equals(key) || "upgradeMoney".equals(key)) {
                    owner.onClose.onAction(owner.quantity, owner.itemName, key, "");
                    owner.dismiss();
                }
                return;
        }
    }
}
