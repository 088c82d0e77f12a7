/*
 * Handles the result of a rewarded ad load for one of two slots chosen by type: 0 fills the
 * haul-sale slot in RewardedAds, and any other value fills the item-upgrade slot. A result is
 * applied only when its requestTime still equals that slot's request id in RewardedAds; otherwise
 * it is dropped. On success the callback stores the ad, its AdData and its load time, clears the
 * loading flag and re-arms the slot's timeout runnable on RewardedAds.mainHandler. Both outcomes
 * post a DispatchTask to the app when RewardedAds.appHolder is set.
 */
package app.ads;

import app.callbacks.DispatchTask;
import app.window.SystemBarsController;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.belrenia.client.BelreniaApp;

import game.fishing.FishingBridge;

public final class AdLoadCallback extends r4.d_2 {
  /**
   * Request id captured when the load started; a callback whose id differs from the slot's current
   * id changes nothing.
   */
  public final long requestTime;
public final int type;

  public AdLoadCallback(long requestTime, int type) {
    super();
    this.type = type;
    this.requestTime = requestTime;
  }

  @Override
  public void onAdLoaded(Object object) {
    switch (this.type) {
    case 0: {
    r4.c_2 ad = (r4.c_2)object;
      if (requestTime == RewardedAds.haulRequestId) {
        RewardedAds.haulAd = ad;
        RewardedAds.haulInfo = RewardedAds.buildInfo(ad.getResponseInfo(), "", "haulSale");
        RewardedAds.haulAdTime = SystemClock.elapsedRealtime();
        RewardedAds.haulLoading = false;
        Handler handler = RewardedAds.mainHandler;
        // Removing any pending timeout before posting keeps at most one copy of the slot's timeout
        // queued on the handler.
        handler.removeCallbacks(RewardedAds.haulTimeout);
        long loadedAt = RewardedAds.haulAdTime;
        long remaining = SystemClock.elapsedRealtime();
        // Delay before the timeout runs: zero if isExpired already holds, otherwise 3,600,000
        // minus the time since loading. Because loadedAt and remaining were both just read, for
        // example 10,000 and 10,002, the timeout is posted about 3,599,998 ms ahead.
        long delayMs =
            SystemBarsController.isExpired(
                    loadedAt, remaining)
                ? 0L
                : 3_600_000L - (remaining - loadedAt);
        if (delayMs > 0L) {
          handler.postDelayed(RewardedAds.haulTimeout, delayMs);
        }
        AdData info = RewardedAds.haulInfo;
        FishingBridge holder = RewardedAds.appHolder;
        if (holder != null) {
          BelreniaApp app = (BelreniaApp) holder.payload;
          // Success posts code 1 and failure posts code 2, each with the slot's newly stored
          // AdData.
          app.mainHandler.post(
              new DispatchTask(app, 1, 0, info));
        }
        String id = RewardedAds.haulInfo.responseId;
      }
      return;
    }

    default: {
      r4.c_2 ad = (r4.c_2)object;
      if (requestTime == RewardedAds.itemRequestId) {
        RewardedAds.itemAd = ad;
        RewardedAds.itemInfo = RewardedAds.buildInfo(ad.getResponseInfo(), "", "itemUpgrade");
        RewardedAds.itemAdTime = SystemClock.elapsedRealtime();
        RewardedAds.itemLoading = false;
        Handler handler = RewardedAds.mainHandler;
        handler.removeCallbacks(RewardedAds.itemTimeout);
        long loadedAt = RewardedAds.itemAdTime;
        long remaining = SystemClock.elapsedRealtime();
        long delayMs =
            SystemBarsController.isExpired(
                    loadedAt, remaining)
                ? 0L
                : 3_600_000L - (remaining - loadedAt);
        if (delayMs > 0L) {
          handler.postDelayed(RewardedAds.itemTimeout, delayMs);
        }
        AdData info = RewardedAds.itemInfo;
        FishingBridge holder = RewardedAds.appHolder;
        if (holder != null) {
          BelreniaApp app = (BelreniaApp) holder.payload;
          app.mainHandler.post(
              new DispatchTask(app, 1, 0, info));
        }
        // Only the item-upgrade slot reports through notifyReady: true after a load, false after a
        // failure. The haul slot never calls it.
        RewardedAds.notifyReady(true);
        String id = RewardedAds.itemInfo.responseId;
      }
      return;
    }
    }
  }

  @Override
  public void onAdFailedToLoad(V3.l_2 error) {
    switch (this.type) {
    case 0: {
    long loadedAt = requestTime;
      long remaining = RewardedAds.haulRequestId;
      if (loadedAt == remaining) {
        // Failure clears the slot first, then records a fresh AdData built from error field e,
        // whose reason joins "load_failed" with error fields a and c.
        RewardedAds.resetHaul();
        String message = "load_failed:" + error.a + ":" + error.c;
        RewardedAds.haulInfo = RewardedAds.buildInfo(error.e, message, "haulSale");
        RewardedAds.haulLoading = false;
        AdData info = RewardedAds.haulInfo;
        FishingBridge holder = RewardedAds.appHolder;
        if (holder != null) {
          BelreniaApp app = (BelreniaApp) holder.payload;
          app.mainHandler.post(
              new DispatchTask(app, 2, 0, info));
        }
        Log.w("FishApp-AdMob", "Rewarded haul ad failed to load: " + error);
      }
      return;
    }

    default: {
      long loadedAt = requestTime;
      long remaining = RewardedAds.itemRequestId;
      if (loadedAt == remaining) {
        RewardedAds.resetItem();
        String message = "load_failed:" + error.a + ":" + error.c;
        RewardedAds.itemInfo = RewardedAds.buildInfo(error.e, message, "itemUpgrade");
        RewardedAds.itemLoading = false;
        AdData info = RewardedAds.itemInfo;
        FishingBridge holder = RewardedAds.appHolder;
        if (holder != null) {
          BelreniaApp app = (BelreniaApp) holder.payload;
          app.mainHandler.post(
              new DispatchTask(app, 2, 0, info));
        }
        RewardedAds.notifyReady(false);
        Log.w("FishApp-AdMob", "Rewarded item-upgrade ad failed to load: " + error);
      }
    }
    }
  }
}
