// Stands in for AndroidX Core's WindowInsetsCompat: hands on to the platform insets.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public int insetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int insetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int insetRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int insetBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /**
     * The view is ignored; AndroidX Core copies root insets from an attached view.
     */
    public static InsetsCompat fromWindowInsets(View view, WindowInsets insets) {
        return new InsetsCompat(insets);
    }
}
