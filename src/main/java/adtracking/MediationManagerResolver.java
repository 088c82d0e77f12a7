/*
 * Argument resolver that ignores both the call arguments and the adapter, and returns the shared
 * MediationManager from its companion getter.
 */
package adtracking;

import com.fyber.fairbid.mediation.MediationManager;

import java.util.ArrayList;

public final class MediationManagerResolver implements ArgResolver {

    public final FairBidHooks owner;

    @Override
    public final Object resolve(ArrayList arrayList, game.fishing.FishingBridge adapter) {
        // Only fails fast with NullPointerException when owner is null.
        owner.getClass();
        return MediationManager.Companion.getInstance();
    }

    public MediationManagerResolver(FairBidHooks hooks) {
        this.owner = hooks;
    }
}
