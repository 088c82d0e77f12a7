// Stands in for BidMachine's rewarded listener.
package io.bidmachine.rewarded;

public interface RewardedListener {
    void onAdRewarded(RewardedAd ad);
}
