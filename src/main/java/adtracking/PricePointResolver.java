/*
 * Resolver that returns the price point of the first call argument, which must be an ApsAd. The
 * owner hooks object is only null-checked through getClass.
 */
package adtracking;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class PricePointResolver implements ArgResolver {

    public final ApsHooks owner;

    @Override
    public final Object resolve(ArrayList arrayList, game.fishing.FishingBridge adapter) {
        ApsAd apsAd = (ApsAd) arrayList.get(0);
        owner.getClass();
        return apsAd.getPricePoint();
    }

    public PricePointResolver(ApsHooks hooks) {
        this.owner = hooks;
    }
}
