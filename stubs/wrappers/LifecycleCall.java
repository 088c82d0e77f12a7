// Stands in for the Maps SDK's deferred lifecycle calls of a map view: kind 0 start, 1 resume.
package wrappers;

import maplifecycle.MapLifecycleHelper;

public final class LifecycleCall implements Runnable {
    public final MapLifecycleHelper helper;
    public final int kind;

    public LifecycleCall(MapLifecycleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        helper.moveTo(kind == 0 ? MapLifecycleHelper.STARTED : MapLifecycleHelper.RESUMED);
    }
}
