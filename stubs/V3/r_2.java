// Stands in for Mobile Ads OnUserEarnedRewardListener (shrunk name).
package V3;

public interface r_2 {
    void onUserEarnedReward(r4.b_2 reward);
}
