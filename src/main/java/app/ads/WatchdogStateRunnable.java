/*
 * Pauses or resumes the rewarded ad watchdog, keeping RewardedAds.timeoutMs as the time still left
 * before the timeout task runs.
 */
package app.ads;

import android.os.SystemClock;
import android.util.Log;

public final class WatchdogStateRunnable implements Runnable {
    public final boolean enabled;
    public WatchdogStateRunnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // A post that repeats the current state does nothing, so a pause is not subtracted twice.
        if (RewardedAds.timeoutEnabled == enabled) {
            return;
        }
        RewardedAds.timeoutEnabled = enabled;
        RewardTimeoutTask task = RewardedAds.timeoutTask;
        // Without a timeout task, only the flag changes.
        if (task == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (enabled) {
            RewardedAds.showStartedAt = now;
            Log.w("Acme-AdMob", "Rewarded ad watchdog resumed remainingMs=" + RewardedAds.timeoutMs);
            RewardedAds.mainHandler.postDelayed(task, RewardedAds.timeoutMs);
        } else {
            RewardedAds.mainHandler.removeCallbacks(task);
            // Example: timeoutMs of 30000 paused 12000 ms after showStartedAt leaves 18000, which
            // the next resume uses as the delay. Both subtractions are clamped so the result never
            // goes below 0.
            RewardedAds.timeoutMs = Math.max(0L, RewardedAds.timeoutMs - Math.max(0L, now - RewardedAds.showStartedAt));
            Log.w("Acme-AdMob", "Rewarded ad watchdog paused remainingMs=" + RewardedAds.timeoutMs);
        }
    }
}
