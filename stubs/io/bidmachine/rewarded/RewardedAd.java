// Stands in for BidMachine's rewarded ad.
package io.bidmachine.rewarded;

public class RewardedAd {
    private RewardedListener listener;

    public RewardedAd setListener(RewardedListener listener) {
        this.listener = listener;
        return this;
    }
}
