// Stands in for AndroidX Core's WindowInsetsCompat builder on API 30+: hands on to the platform builder.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

public class InsetsBuilderApi30 extends InsetsBuilderImpl {
    private final WindowInsets.Builder builder;

    public InsetsBuilderApi30(InsetsCompat insets) {
        this.builder = new WindowInsets.Builder(insets.toWindowInsets());
    }

    @Override
    public void setSystemWindowInsets(graphics.InsetValues insets) {
        builder.setSystemWindowInsets(Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }

    @Override
    public InsetsCompat build() {
        return new InsetsCompat(builder.build());
    }
}
