// Stands in for the ad-quality SDK's per-network call hook.
package adtracking;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public interface ListInvoker {
    Object invoke(ArrayList argList, FishingBridge obj);
}
