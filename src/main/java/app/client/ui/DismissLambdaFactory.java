/*
 * Reacts to a view's layout changes in one of two ways chosen by mode. Mode 0 redraws the fishing
 * overlay of an InstanceActivity. Any other mode posts work for a CarouselLayoutManager, and only
 * when the view's bounds really moved.
 */
package app.client.ui;

import android.view.View;

import com.belrenia.client.ui.InstanceActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class DismissLambdaFactory implements View.OnLayoutChangeListener {

    /**
     * Only 0 selects the overlay path; every other value treats target as a CarouselLayoutManager.
     */
    public final int mode;
    public final Object target;

    public DismissLambdaFactory(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int old_left, int old_top, int old_right, int old_bottom) {
        switch (this.mode) {
            case 0:
                View view2 = ((InstanceActivity) this.target).fishingOverlay;
                // Before the overlay exists the field is null, and nothing is redrawn.
                if (view2 != null) {
                    view2.invalidate();
                    return;
                }
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // A layout pass that leaves all four edges in place posts nothing.
                if (left != old_left || top != old_top || right != old_right || bottom != old_bottom) {
                    view.post(new d1.a_2(carouselLayoutManager, 4));
                    return;
                }
                return;
        }
    }
}
