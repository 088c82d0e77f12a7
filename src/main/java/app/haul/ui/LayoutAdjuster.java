/*
 * Sizes the haul dialog's panels as fractions of the root view's measured width and height. It
 * returns at once while either dimension is 0, so it only has effect after layout. The first,
 * fourth, container and footer views are always set. Second, third and the fifth counter are
 * skipped when null.
 */
package app.haul.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class LayoutAdjuster implements Runnable {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final FrameLayout container;
    public final FrameLayout footer;

    public LayoutAdjuster(View root, View first, View second, View third, View fourth, View fifth, FrameLayout container, FrameLayout footer) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.container = container;
        this.footer = footer;
    }

    @Override
    public void run() {
        int w = root.getWidth();
        int hh = root.getHeight();
        if (w <= 0 || hh <= 0) return;
        // Example for a 1000×2000 root: the main panels are 800×800 with a 176 top margin.
        int mainWidth = Math.round(w * 0.80f);
        int mainHeight = Math.round(hh * 0.40f);
        int mainMarginTop = Math.round(hh * 0.088f);
        HaulInfoDialog.setFrameParams(first, mainWidth, mainHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP, mainMarginTop, 0);
        View secondLocal = second;
        if (secondLocal != null) {
            // The second panel gets exactly the first panel's size and position.
            HaulInfoDialog.setFrameParams(secondLocal, mainWidth, mainHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP, mainMarginTop, 0);
        }
        View thirdLocal = third;
        if (thirdLocal != null) {
            // Third view: 84% wide with wrapped height, 2% of the height from the top; for the
            // example root that is 840 wide and 40 from the top.
            HaulInfoDialog.setFrameParams(thirdLocal, Math.round(w * 0.84f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Math.round(hh * 0.02f), 0);
        }
        int messageWidth = Math.round(w * 0.78f);
        int messageHeight = Math.round(hh * 0.40f);
        int bottomMargin = Math.round(hh * 0.045f);
        // The message panel is anchored at the bottom, 78% wide and 40% high; for the example root
        // that is 780×800 with a 90 bottom margin.
        HaulInfoDialog.setFrameParams(fourth, messageWidth, messageHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, bottomMargin);
        View counter = fifth;
        // The counter's gravity and margins change only if its params are FrameLayout params; its
        // size is left as is. For the example root it sits 24 down and 40 from the right.
        if (counter != null && counter.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams counterLp = (FrameLayout.LayoutParams) counter.getLayoutParams();
            counterLp.gravity = Gravity.TOP | Gravity.END;
            counterLp.topMargin = Math.round(hh * 0.012f);
            counterLp.rightMargin = Math.round(w * 0.04f);
            counter.setLayoutParams(counterLp);
        }
        FrameLayout container40 = container;
        ViewGroup.LayoutParams containerLp = container40.getLayoutParams();
        if (containerLp != null) {
            // The container fills its parent regardless of its earlier size.
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container40.setLayoutParams(containerLp);
        }
        // The footer spans the full root width at the main panels' height and top margin.
        HaulInfoDialog.setFrameParams(footer, w, mainHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP, mainMarginTop, 0);
    }
}
