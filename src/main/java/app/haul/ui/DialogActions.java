package app.haul.ui;

import android.app.Activity;

import app.ads.AdData;
import app.ads.AdEventListener;
import app.ads.RewardedAds;
import app.lexicon.StringCallback2;
import app.solrilin.InstanceScreen;

/**
 * The buttons of the catch result dialog. The key of the tapped button decides what the caught
 * fish becomes: "baitFish" (kept as bait; not for the fish owner and not while only watching),
 * "release" (back into the water for the score) or "sell" (for money; with a ready ad the full
 * price after the ad, as "sellAd"). The choice goes to the callback as useHaul and closes the
 * dialog.
 */
public final class DialogActions implements StringCallback2, HaulOptionAction, AdEventListener {
    public final InstanceScreen screen;
    public final boolean shown;
    public final boolean isFishOwner;
    public final CatchCallback callback;
    public final int userId;
    public final String anglerName;
    public final int setupId;
    public final boolean isAdReady;
    public final int sellMoney;
    public final int adCoins;
    public boolean rewarded;
    public boolean sent;

    public DialogActions(InstanceScreen screen, boolean shown, boolean isFishOwner, CatchCallback callback, int userId, String anglerName, int setupId, boolean isAdReady, int sellMoney, int adCoins) {
        this.screen = screen;
        this.shown = shown;
        this.isFishOwner = isFishOwner;
        this.callback = callback;
        this.userId = userId;
        this.anglerName = anglerName;
        this.setupId = setupId;
        this.isAdReady = isAdReady;
        this.sellMoney = sellMoney;
        this.adCoins = adCoins;
    }

    @Override
    public void onItemSelected(String key) {
        if (sent || key == null) return;
        switch (key) {
            case "baitFish":
                if (isFishOwner || shown) return;
                send("baitFish", "");
                break;
            case "release":
                send("release", "");
                break;
            case "sell":
            case "sellAd":
                Object context = screen.context;
                if (isAdReady && !shown && RewardedAds.haulAd != null && context instanceof Activity) {
                    // The dialog closes while the ad shows; the answer follows the ad's outcome.
                    screen.dismiss();
                    RewardedAds.showAd((Activity) context, RewardedAds.haulAd, RewardedAds.haulInfo != null ? RewardedAds.haulInfo : RewardedAds.emptyInfo, this, false);
                    return;
                }
                send("sell", "");
                break;
            default:
                return;
        }
        screen.dismiss();
    }

    @Override
    public void select(String use) {
        onItemSelected(use);
    }

    public void send(String use, String provider) {
        if (sent) return;
        sent = true;
        if (callback != null) callback.onCatchAction(setupId, anglerName, use, provider);
    }

    /** The ad could not be shown: the plain sale. */
    @Override
    public void onEvent(String eventName, AdData wrapper) {
        send("sell", "");
    }

    /** The watchdog's grant: the ad counts as watched. */
    @Override
    public void onRewardEarned(AdData wrapper) {
        rewarded = true;
        RewardedAds.resetHaul();
        send("sellAd", wrapper != null && wrapper.adSourceName != null ? wrapper.adSourceName : "");
    }

    /** The ad was watched to the reward: the full price. */
    @Override
    public void onReward(AdData wrapper) {
        rewarded = true;
        RewardedAds.resetHaul();
        send("sellAd", wrapper != null && wrapper.adSourceName != null ? wrapper.adSourceName : "");
    }

    /** Closed without a reward: the plain sale (send() runs once, so a rewarded sale stays as sent). */
    @Override
    public void onClosed(AdData wrapper) {
        RewardedAds.resetHaul();
        if (rewarded) send("sellAd", wrapper != null && wrapper.adSourceName != null ? wrapper.adSourceName : "");
        else send("sell", "");
    }
}
