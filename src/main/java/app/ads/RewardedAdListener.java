/*
 * Handles the reward callback of a rewarded ad. The one-element arrays are mutable cells that the
 * constructor's caller can share with other code. On a reward the listener marks the reward as
 * earned, cancels the timeout, delivers the reward at most once per rewardFlag, and posts a mode 0
 * RecreateActivityTask for the activity.
 */
package app.ads;

import android.app.Activity;

public final class RewardedAdListener implements V3.r_2 {
    public final long startTime;
    public final boolean[] rewardFlag;
    public final String[] reasonRef;
    public final String placementId;
    public final Activity activity;
    public final boolean[] earnedRef;
    public final boolean[] finishedRef;
    public final AdEventListener adCallback;
    public final AdData resultFactory;
    @Override
    public final void onUserEarnedReward(r4.b_2 reward) {
        RewardedAds.logEvent(startTime, placementId,
                "reward_callback accepted=" + !rewardFlag[0],
                reasonRef[0]);
        earnedRef[0] = true;
        finishedRef[0] = false;
        RewardedAds.cancelTimeout();
        // rewardFlag guards against duplicate callbacks. The log line shows accepted=false for a
        // repeat, and only the first call records reward_earned and calls onReward.
        if (!rewardFlag[0]) {
            reasonRef[0] = "reward_earned";
            rewardFlag[0] = true;
            AdData result = resultFactory.withReason("reward_earned");
            adCallback.onReward(result);
        }
        // Posted on every callback, including repeats.
        RewardedAds.mainHandler.post(new RecreateActivityTask(activity, 0));
    }

    public RewardedAdListener(final String placementId, final long startTime, final boolean[] rewardFlag, final String[] reasonRef, final boolean[] earnedRef, final boolean[] finishedRef, final AdEventListener adCallback, final AdData resultFactory, final Activity activity) {
        this.placementId = placementId;
        this.startTime = startTime;
        this.rewardFlag = rewardFlag;
        this.reasonRef = reasonRef;
        this.earnedRef = earnedRef;
        this.finishedRef = finishedRef;
        this.adCallback = adCallback;
        this.resultFactory = resultFactory;
        this.activity = activity;
    }
}
