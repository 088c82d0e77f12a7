/*
 * Applies window insets to views. When applyPadding is set, paddedView gets the insets added to
 * its fixed base padding, and every view in marginViews gets the insets added to its base margins.
 * The base values never change, so each inset pass recomputes from them and the insets do not
 * stack up.
 */
package app.client.ui;

import android.view.View;
import android.view.ViewGroup;

import app.graphics.InsetValues;
import app.window.OnApplyInsetsListener;
import app.window.WindowInsetsState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class InsetsPaddingListener implements OnApplyInsetsListener {
    public final boolean applyPadding;

    public final View paddedView;

    public final int paddingLeft;

    public final int paddingTop;

    public final int paddingRight;

    public final int paddingBottom;

    public final HashMap marginViews;

    public InsetsPaddingListener(boolean applyPadding, View paddedView, int left, int top, int right, int bottom, HashMap marginViews) {
        this.applyPadding = applyPadding;
        this.paddedView = paddedView;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        this.marginViews = marginViews;
    }

    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState windowInsets) {
        InsetValues systemBars = windowInsets.impl.getInsets(143);
        if (this.applyPadding) {
            // Example: a top inset of 48 with paddingTop 16 gives a top padding of 64.
            this.paddedView.setPadding(
                    systemBars.left + this.paddingLeft,
                    systemBars.top + this.paddingTop,
                    systemBars.right + this.paddingRight,
                    systemBars.bottom + this.paddingBottom
            );
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.marginViews.entrySet()) {
            View target = (View) entry.getKey();
            // Each value holds base margins in left, top, right, bottom order and needs at least
            // four entries; each key's layout params must be MarginLayoutParams, or the cast
            // fails.
            int[] margins = (int[]) entry.getValue();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            lp.setMargins(
                    margins[0] + systemBars.left,
                    margins[1] + systemBars.top,
                    margins[2] + systemBars.right,
                    margins[3] + systemBars.bottom
            );
            // Setting the params back is what makes the view pick up the changed margins.
            target.setLayoutParams(lp);
        }
        // With padding applied, the insets are consumed and not passed on; otherwise the same
        // insets are returned for other views to use.
        return this.applyPadding ? WindowInsetsState.CONSUMED : windowInsets;
    }
}
