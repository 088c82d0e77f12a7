/*
 * List invoker that returns the banner part of the Ad.Display passed as the first argument,
 * keeping the BidMachine adapter that built it.
 */
package adtracking;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class BannerDisplayGetter implements ListInvoker {
    public final BidMachineAdapter owner;

    public BannerDisplayGetter(BidMachineAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        Ad.Display display = (Ad.Display) argList.get(0);
        return display.getBanner();
    }
}
