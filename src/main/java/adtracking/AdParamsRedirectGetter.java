/*
 * List invoker that takes the AdParams passed as the first argument and returns its video redirect
 * URL, holding the HyBid adapter that created it.
 */
package adtracking;

import java.util.ArrayList;

import game.fishing.FishingBridge;
import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class AdParamsRedirectGetter implements ListInvoker {
    public final HyBidAdapter owner;

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        // The cast throws ClassCastException if the first argument is not an AdParams.
        AdParams params = (AdParams) argList.get(0);
        return params.getVideoRedirectUrl();
    }

    public AdParamsRedirectGetter(HyBidAdapter owner) {
        this.owner = owner;
    }
}
