/*
 * Resolver that returns the type field of the Reward passed as the first argument. An empty list
 * throws IndexOutOfBoundsException, and a non-Reward argument fails the cast.
 */
package adtracking;

import com.my.target.ads.Reward;

import java.util.ArrayList;

public final class RewardTypeResolver implements ArgResolver {

    public final MyTargetHooks owner;

    @Override
    public final Object resolve(ArrayList arrayList, game.fishing.FishingBridge adapter) {
        MyTargetHooks hooks = this.owner;
        Reward reward = (Reward) arrayList.get(0);
        hooks.getClass();
        return reward.type;
    }

    public RewardTypeResolver(MyTargetHooks hooks) {
        this.owner = hooks;
    }
}
