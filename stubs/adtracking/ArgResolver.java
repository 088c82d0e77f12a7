// Stands in for the ad-quality SDK's per-network value hook.
package adtracking;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public interface ArgResolver {
    Object resolve(ArrayList arrayList, FishingBridge adapter);
}
