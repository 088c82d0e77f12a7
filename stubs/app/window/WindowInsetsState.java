// Stands in for AndroidX WindowInsetsCompat: the insets of a window by type mask (platform WindowInsets inside).
package app.window;

import android.view.WindowInsets;

import app.graphics.InsetValues;

public final class WindowInsetsState {
    public static final WindowInsetsState CONSUMED = new WindowInsetsState(null);

    public final Impl impl;

    public WindowInsetsState(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the types in mask (bit flags as WindowInsets.Type); none when consumed. */
        public InsetValues getInsets(int mask) {
            if (insets == null) return InsetValues.NONE;
            android.graphics.Insets i = insets.getInsets(mask & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.captionBar() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime()));
            return new InsetValues(i.left, i.top, i.right, i.bottom);
        }
    }
}
