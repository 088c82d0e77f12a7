// Stands in for Mobile Ads RewardedAdLoadCallback (shrunk name).
package r4;

public abstract class d_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(V3.l_2 error) {
    }
}
