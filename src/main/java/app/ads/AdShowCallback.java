/*
 * Tracks one rewarded-ad show: each override logs an event through RewardedAds.logEvent, and
 * dismissal or show failure decides whether the listener hears of a close. State lives in
 * one-element arrays passed in by the caller, so flag writes here are visible to every other
 * holder of the same arrays. Both close paths check and set closeHandled, so the listener is told
 * of a close at most once from this class.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

public final class AdShowCallback extends V3.k {
  public final Activity activity;
  public final String[] closeReason;
  public final boolean itemUpgrade;
  public final boolean[] impressionShown;
  public final boolean[] rewardEarned;
  public final boolean[] closeHandled;
  public final boolean[] adLoaded;
  public final AdEventListener listener;
  public final AdData adWrapper;
  public final long requestTime;
  public final String placement;

  public AdShowCallback(
      String placement,
      long requestTime,
      String[] closeReason,
      boolean[] impressionShown,
      boolean[] rewardEarned,
      boolean[] loaded,
      Activity activity,
      boolean itemUpgrade,
      boolean[] closeHandled,
      AdEventListener listener,
      AdData adWrapper) {
    this.placement = placement;
    this.requestTime = requestTime;
    this.closeReason = closeReason;
    this.impressionShown = impressionShown;
    this.rewardEarned = rewardEarned;
    this.adLoaded = loaded;
    this.activity = activity;
    this.itemUpgrade = itemUpgrade;
    this.closeHandled = closeHandled;
    this.listener = listener;
    this.adWrapper = adWrapper;
  }

  @Override
  public void b() {
    RewardedAds.logEvent(requestTime, placement, "clicked", closeReason[0]);
  }

  @Override
  public void f() {
    RewardedAds.logEvent(requestTime, placement, "shown", closeReason[0]);
  }

  @Override
  public void e() {
    // Only this override sets the impression flag; the other event overrides just log.
    impressionShown[0] = true;
    RewardedAds.logEvent(requestTime, placement, "impression", closeReason[0]);
  }

  @Override
  public void c() {
    RewardedAds.logEvent(requestTime, placement, "dismissed rewardEarned=" + rewardEarned[0], closeReason[0]);
    // The pending timeout is cancelled here only when adLoaded is false; when it is true the
    // timeout keeps running.
    if (!adLoaded[0]) {
      RewardedAds.cancelTimeout();
    }
    Activity timeoutActivity = activity;
    // Each close schedules the prefetch for the opposite slot: an item-upgrade show prefetches the
    // haul ad, and a haul show prefetches the item-upgrade ad.
    if (itemUpgrade) {
      RewardedAds.scheduleHaulPrefetch(timeoutActivity);
    } else {
      RewardedAds.scheduleItemPrefetch(timeoutActivity);
    }
    // A loaded ad dismissed before its reward arrives is not reported yet, which leaves room for a
    // later reward. With adLoaded false, no reward and no prior close, onClosed fires once with
    // "closed_without_reward".
    if (adLoaded[0] && !rewardEarned[0] && !closeHandled[0]) {
      RewardedAds.logEvent(
          requestTime, placement, "dismissed_waiting_for_reward_grace", closeReason[0]);
      return;
    }
    if (!rewardEarned[0] && !closeHandled[0]) {
      closeReason[0] = "closed_without_reward";
      closeHandled[0] = true;
      AdData request = adWrapper.withReason("closed_without_reward");
      listener.onClosed(request);
    }
  }

  @Override
  public void d(V3.a_2 resource) {
    int errorCode = resource.a;
    String domain = resource.c;
    RewardedAds.logEvent(requestTime, placement, "show_failed code=" + errorCode + " domain=" + domain, closeReason[0]);
    StringBuilder message = new StringBuilder();
    if (itemUpgrade) {
      message.append("Rewarded item-upgrade ad failed to show: ");
    } else {
      message.append("Rewarded haul ad failed to show: ");
    }
    message.append(resource);
    Log.w("FishApp-AdMob", message.toString());
    // Unlike dismissal, a show failure always cancels the timeout.
    RewardedAds.cancelTimeout();
    Activity failureActivity = activity;
    if (itemUpgrade) {
      RewardedAds.scheduleHaulPrefetch(failureActivity);
    } else {
      RewardedAds.scheduleItemPrefetch(failureActivity);
    }
    // The failure reaches onEvent only if no close was handled yet. Its reason joins the error
    // code and domain, so code 3 with domain d gives "show_failed:3:d".
    if (!closeHandled[0]) {
      closeReason[0] = "show_failed";
      closeHandled[0] = true;
      String failure = "show_failed:" + errorCode + ":" + domain;
      AdData info = adWrapper.withReason(failure);
      listener.onEvent("show_failed", info);
    }
  }
}
