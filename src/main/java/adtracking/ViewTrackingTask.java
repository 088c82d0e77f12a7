/*
 * Background task that, when run, passes the owner helper's target and the item list given at
 * construction to FishItem.dispatch.
 */
package adtracking;

import java.util.ArrayList;

public final class ViewTrackingTask extends BackgroundTask {
    public final BaseActivityHelper owner;
    public final ArrayList items;

    public ViewTrackingTask(BaseActivityHelper owner, ArrayList arrayList) {
        this.owner = owner;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        BaseActivityHelper owner = this.owner;
        ArrayList items = this.items;
        FishItem.dispatch(owner.target, items);
    }
}
