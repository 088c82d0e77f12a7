/*
 * Runnable posted to refresh rewarded-ad state, with its action chosen by type. Types 0 and 1
 * check the cached haul-sale or item-upgrade ad. If isExpired holds for the ad's load time, the
 * slot is reset and reloaded when ads are enabled and an app context exists; otherwise the slot's
 * timeout is re-armed for the time still left. The other types only read static fields of other
 * classes.
 */
package app.ads;

import app.window.SystemBarsController;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.EquipmentActivity;
import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.WatersActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.List;

public final class CacheRefreshTask implements Runnable {
  public final int type;

  public CacheRefreshTask(int type) {
    this.type = type;
  }

  @Override
  public void run() {
    switch (type) {
      case 0: {
        // With no cached ad nothing happens, not even re-arming the timeout.
        if (RewardedAds.haulAd != null) {
          if (SystemBarsController.isExpired(
              RewardedAds.haulAdTime, SystemClock.elapsedRealtime())) {
      RewardedAds.resetHaul();
      Context context = RewardedAds.appContext;
      // If ads are disabled or no context is set, the slot stays empty after the reset until
      // another caller loads it.
      if (RewardedAds.enabled && context != null) {
        RewardedAds.loadHaulAd(context);
      }
    } else {
      Handler handler = RewardedAds.mainHandler;
      // Removing first keeps a single pending timeout. For example, an ad loaded at 0 and checked
      // at 600,000 is re-armed 3,000,000 ms ahead.
      handler.removeCallbacks(RewardedAds.haulTimeout);
      long loadedAt = RewardedAds.haulAdTime;
      long remaining = SystemClock.elapsedRealtime();
      long delayMs =
          SystemBarsController.isExpired(
                  loadedAt, remaining)
              ? 0L
              : 3_600_000L - (remaining - loadedAt);
      if (delayMs > 0L) {
        handler.postDelayed(RewardedAds.haulTimeout, delayMs);
      }
    }
        }
      }
      break;
      case 1: {
        if (RewardedAds.itemAd != null) {
          if (SystemBarsController.isExpired(
              RewardedAds.itemAdTime, SystemClock.elapsedRealtime())) {
      RewardedAds.resetItem();
      Context context = RewardedAds.appContext;
      if (RewardedAds.enabled && context != null) {
        RewardedAds.loadItemUpgradeAd(context);
      }
    } else {
      Handler handler = RewardedAds.mainHandler;
      // Same re-arming as the haul slot, using the item-upgrade timeout and load time.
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
    }
        }
      }
      break;
      case 2: {
        // Reading a static field makes sure its class is initialized.
        int entryIndex = AlarmManagerSchedulerBroadcastReceiver.a;
      }
      break;
      case 3: {
        String listName = BaseActivity.TAG;
      }
      break;
      case 4: {
        List<?> preloadItems = EquipmentActivity.SLOT_TYPES;
      }
      break;
      case 5: {
      }
      break;
      case 6: {
      }
      break;
      case 7:
      break;
    default: {
    int index = WatersActivity.overlayColor;
  }
      break;
    }
  }
}
