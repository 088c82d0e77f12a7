/*
 * Runs when a rewarded ad is still open after the show timeout and settles the show. It acts only
 * if its token still equals RewardedAds.showCount. It collects attribution details from the ad's
 * response info into one log line, then either re-delivers an earned reward or grants one once.
 * Reward, timeout and close flags are one-element arrays, so writes here are seen by every holder
 * of the same arrays. The opposite slot's prefetch and the activity relaunch happen in a finally
 * block.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.ui.itemdetails.ItemDetailsUtils;

import c4.x1_2;

public final class RewardTimeoutTask implements Runnable {
  /**
   * Compared with RewardedAds.showCount when run; any mismatch makes run do nothing.
   */
  public final int token;
  public final TimeoutRunnable onTimeout;
  public final Activity activity;
  public final r4.c_2 ad;
  public final AdData adInfo;
  public final AdEventListener listener;
  public final boolean[] rewardFlags;
  public final boolean[] timeoutFlags;
  public final boolean[] closeFlags;
  public final boolean[] impressionFlags;
  public final boolean itemUpgrade;
  public final TimeoutRunnable onReward;

  public RewardTimeoutTask(
      int token,
      TimeoutRunnable onTimeout,
      Activity activity,
      r4.c_2 ad,
      AdData adInfo,
      AdEventListener listener,
      boolean[] rewardFlags,
      boolean[] timeoutFlags,
      boolean[] closeFlags,
      boolean[] impressionFlags,
      boolean itemUpgrade,
      TimeoutRunnable onReward) {
    this.token = token;
    this.onTimeout = onTimeout;
    this.activity = activity;
    this.ad = ad;
    this.adInfo = adInfo;
    this.listener = listener;
    this.rewardFlags = rewardFlags;
    this.timeoutFlags = timeoutFlags;
    this.closeFlags = closeFlags;
    this.impressionFlags = impressionFlags;
    this.itemUpgrade = itemUpgrade;
    this.onReward = onReward;
  }

  @Override
  public void run() {
    Activity timeoutActivity = activity;
    r4.c_2 timeoutAd = ad;
    boolean[] timeoutRewardFlags = rewardFlags;
    boolean[] timeoutTimeoutFlags = timeoutFlags;
    boolean[] timeoutImpressionFlags = impressionFlags;
    boolean timeoutItemUpgrade = itemUpgrade;
    TimeoutRunnable timeoutOnReward = onReward;
    if (token == RewardedAds.showCount) {
      // Clearing the stored task before onTimeout runs records that no timeout is pending any
      // more.
      RewardedAds.timeoutTask = null;
      onTimeout.run();

      // Each field starts from the value already in AdData and is replaced by the trimmed
      // response-info value when that value is non-empty.
      AdData request = adInfo;
      String sourceName = request.adSourceName;
      String instanceName = request.adSourceInstanceName;
      String adapterName = request.adapterName;
      String responseId = request.responseId;
      String advertiserDomain = "";
      String dspName = "";
      String dspId = "";
      String sourceId = "";
      String instanceId = "";
      String metadata = "";
      try {
        V3.t_2 info = timeoutAd.getResponseInfo();
        if (info != null) {
          if (!TextUtils.isEmpty(info.c())) {
            responseId = info.c().trim();
          }
          if (!TextUtils.isEmpty(info.a())) {
            adapterName = info.a().trim();
          }
          V3.i_2 details = info.c;
          if (details != null) {
            x1_2 source = details.a;
            String rawSourceName = source.e;
            String instanceRawId = source.s;
            String instanceRawName = source.g;
            String rawSourceId = source.f;
            if (!TextUtils.isEmpty(rawSourceName)) {
              sourceName = source.e.trim();
            }
            if (!TextUtils.isEmpty(rawSourceId)) {
              sourceId = rawSourceId.trim();
            }
            if (!TextUtils.isEmpty(instanceRawName)) {
              instanceName = instanceRawName.trim();
            }
            if (!TextUtils.isEmpty(instanceRawId)) {
              instanceId = instanceRawId.trim();
            }
          }
          Bundle timeoutMetadata = timeoutAd.getAdMetadata();
          Bundle responseMetadata = info.b();
          StringBuilder metadataBuilder = new StringBuilder();
          RewardedAds.appendBundle(metadataBuilder, timeoutMetadata);
          RewardedAds.appendBundle(metadataBuilder, responseMetadata);
          metadata = metadataBuilder.toString();
        }
      } catch (RuntimeException error) {
        Log.w("FishApp-AdMob", "Rewarded ad timeout detail lookup failed", error);
      }
      StringBuilder details = new StringBuilder("show_timeout");
      ItemDetailsUtils.appendAttribute("advertiserDomain", advertiserDomain, details);
      ItemDetailsUtils.appendAttribute("dspName", dspName, details);
      ItemDetailsUtils.appendAttribute("dspId", dspId, details);
      ItemDetailsUtils.appendAttribute("adSourceName", sourceName, details);
      ItemDetailsUtils.appendAttribute("adSourceId", sourceId, details);
      ItemDetailsUtils.appendAttribute("adSourceInstanceName", instanceName, details);
      ItemDetailsUtils.appendAttribute("adSourceInstanceId", instanceId, details);
      ItemDetailsUtils.appendAttribute("adapter", adapterName, details);
      ItemDetailsUtils.appendAttribute("responseId", responseId, details);
      ItemDetailsUtils.appendAttribute("metadata", metadata, details);
      // The text is capped at 700 characters: a 950-character string keeps only its first 700. The
      // same text becomes the reason on failedRequest.
      String detailsText =
          details.length() <= 700 ? details.toString() : details.substring(0, 700);
      Log.w(
          "FishApp-AdMob",
          "Rewarded ad still open after "
              + 120000L
              + "ms. "
              + detailsText);
      try {
        AdData failedRequest = request.withReason(detailsText);
        // An already earned reward is re-sent through onReward with the timeout details.
        // closeFlags is cleared in both branches.
        if (timeoutRewardFlags[0]) {
          closeFlags[0] = false;
          listener.onReward(failedRequest);
        } else if (!timeoutTimeoutFlags[0]) {
          // Grant the reward once when the ad is still open after the timeout.
          closeFlags[0] = false;
          // The reward flag is set together with the timeout flag, so any later run sharing these
          // arrays takes the onReward branch instead of granting again.
          timeoutRewardFlags[0] = true;
          timeoutTimeoutFlags[0] = true;
          Log.w("FishApp-AdMob", "Rewarded ad timeout_reward impression=" + timeoutImpressionFlags[0] + ". " + detailsText);
          timeoutOnReward.run();
          listener.onRewardEarned(request.withReason("rewarded_after_timeout"));
        }
      } finally {
        // Because this is a finally block, the opposite slot's prefetch and the activity relaunch
        // happen even when a listener call throws.
        if (timeoutItemUpgrade) {
          RewardedAds.scheduleHaulPrefetch(timeoutActivity);
        } else {
          RewardedAds.scheduleItemPrefetch(timeoutActivity);
        }
        RewardedAds.relaunchStuckActivity(timeoutActivity);
      }
    }
  }
}
