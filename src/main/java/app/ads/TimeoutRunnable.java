/*
 * Runs one of two timeout steps for a rewarded ad, chosen by mode, on one-element arrays that act
 * as mutable cells shared with its creator. Mode 0 starts recovery and any other mode finalizes
 * the timeout; both log the event with the current reason.
 */
package app.ads;

public final class TimeoutRunnable implements Runnable {

    public final int mode;
    public final String placementId;
    public final boolean[] rewardEarnedRef;
    public final long startTime;
    public final String[] reasonRef;
    public final boolean[] earnedRef;
    public final boolean[] recoveryRef;
    public TimeoutRunnable(final boolean[] earnedRef, final boolean[] recoveryRef, final String[] reasonRef, final String placementId, final long startTime, final boolean[] rewardEarnedRef, final int mode) {
        this.mode = mode;
        this.earnedRef = earnedRef;
        this.recoveryRef = recoveryRef;
        this.reasonRef = reasonRef;
        this.placementId = placementId;
        this.startTime = startTime;
        this.rewardEarnedRef = rewardEarnedRef;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Recovery is marked only when earnedRef is false; when a reward already arrived,
                // the reason is left as it was.
                boolean rewardEarned = earnedRef[0];
                String[] reasonRef = this.reasonRef;
                if (!rewardEarned) {
                    recoveryRef[0] = true;
                    reasonRef[0] = "timeout_recovery";
                }
                RewardedAds.logEvent(startTime, placementId,
                        "timeout_recovery_started rewardEarned=" + rewardEarnedRef[0], reasonRef[0]);
                break;
            }
            default: {
                // Finalizing clears earnedRef. The reason becomes timed_out unless recovery had
                // begun, in which case it stays as set earlier.
                earnedRef[0] = false;
                String[] reasonRef = this.reasonRef;
                if (!recoveryRef[0]) {
                    reasonRef[0] = "timed_out";
                }
                RewardedAds.logEvent(startTime, placementId,
                        "timeout_finalized rewardEarned=" + rewardEarnedRef[0], reasonRef[0]);
                break;
            }
        }
    }
}
