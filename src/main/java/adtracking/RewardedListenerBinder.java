/*
 * List invoker that sets the BidMachine rewarded listener from the second argument on the rewarded
 * ad from the first, returning null because only the side effect counts.
 */
package adtracking;

import game.fishing.FishingBridge;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;

import java.util.ArrayList;

public final class RewardedListenerBinder implements ListInvoker {
    public final BidMachineAdapter owner;

    public RewardedListenerBinder(BidMachineAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        RewardedAd rewardedAd = (RewardedAd) argList.get(0);
        RewardedListener listener = (RewardedListener) argList.get(1);
        rewardedAd.setListener(listener);
        return null;
    }
}
