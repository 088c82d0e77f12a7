// Stands in for the ad-quality SDK's dispatch of tracked views to their target.
package adtracking;

import java.util.ArrayList;

public final class FishItem {
    private FishItem() {
    }

    public static void dispatch(Object target, ArrayList items) {
        if (target instanceof BaseViewabilityTracker) {
            ((BaseViewabilityTracker) target).attachViews(items.isEmpty() ? null : items.get(0), items);
        }
    }
}
