package adtracking;

import app.ads.AdData;
import app.haul.ui.ItemDialogController;
import app.haul.ui.TransactionCallback;

import com.belrenia.client.BelreniaApp;

/**
 * The rewarded ad that pays a bonus item's upgrade: once the ad was watched to its reward the
 * upgrade goes out as "upgradeAd" (useBonusItem) and the dialog closes; when no ad can be shown
 * the server is told why and the dialog's ad option is disabled.
 */
public final class UpgradeAdCallback implements AdCallback {
    public final ItemDialogController owner;
    public final TransactionCallback callback;
    public final String itemName;
    public final int quantity;
    public final BelreniaApp app;
    public boolean rewarded;

    public UpgradeAdCallback(ItemDialogController owner, TransactionCallback callback, String itemName, int quantity, BelreniaApp app) {
        this.owner = owner;
        this.callback = callback;
        this.itemName = itemName;
        this.quantity = quantity;
        this.app = app;
    }

    @Override
    public void onResult(String outcome, AdData info) {
        report(outcome, info);
    }

    /** No ad was shown: the reason goes to the server and the ad option is switched off. */
    public void report(String reason, AdData info) {
        if (app != null && app.adController != null) {
            app.adController.reportRewardedAdUnavailable("bonus_item_upgrade", reason,
                    info != null ? info.adSourceName : "", info != null ? info.adUnitId : "", "rewarded",
                    info != null ? info.responseId : "", "itemUpgrade");
        }
        owner.updateAdEnabled(false);
    }

    /** No ad could be shown ("not_loaded", "loading", "show_failed" ...). */
    @Override
    public void onEvent(String eventName, AdData wrapper) {
        report(eventName, wrapper);
    }

    /** The watchdog's grant of an ad still open after its timeout. */
    @Override
    public void onRewardEarned(AdData wrapper) {
        grant(wrapper);
    }

    @Override
    public void onReward(AdData wrapper) {
        grant(wrapper);
    }

    /** Closed without the reward: nothing is upgraded. */
    @Override
    public void onClosed(AdData wrapper) {
    }

    /** The ad was watched to its reward: the upgrade goes out once and the dialog closes. */
    public void grant(AdData wrapper) {
        if (rewarded) return;
        rewarded = true;
        callback.onAction(quantity, itemName, "upgradeAd", wrapper != null && wrapper.adSourceName != null ? wrapper.adSourceName : "");
        owner.dismiss();
    }
}
