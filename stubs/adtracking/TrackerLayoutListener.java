// Stands in for the ad-quality SDK's layout listener that restarts tracking once the view has laid out; kind tells the tracker role.
package adtracking;

import android.view.View;

public class TrackerLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final BaseViewabilityTracker tracker;
    public final Object target;

    public TrackerLayoutListener(int kind, BaseViewabilityTracker tracker, Object target) {
        this.kind = kind;
        this.tracker = tracker;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
    }
}
