/*
 * List invoker that returns the demand source of the FairBid ImpressionData passed as the first
 * argument, keeping the adapter that created it.
 */
package adtracking;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class ImpressionDemandSourceGetter implements ListInvoker {
    public final FairBidAdapter owner;

    public ImpressionDemandSourceGetter(FairBidAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        ImpressionData data = (ImpressionData) argList.get(0);
        return data.getDemandSource();
    }
}
