// Stands in for AndroidX Core's WindowInsetsCompat builder below API 29: replaces the system window insets.
package viewcompat;

import android.view.WindowInsets;

public class InsetsBuilderApi20 extends InsetsBuilderImpl {
    private WindowInsets insets;

    public InsetsBuilderApi20(InsetsCompat insets) {
        this.insets = insets.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(graphics.InsetValues values) {
        insets = insets.replaceSystemWindowInsets(values.left, values.top, values.right, values.bottom);
    }

    @Override
    public InsetsCompat build() {
        return new InsetsCompat(insets);
    }
}
