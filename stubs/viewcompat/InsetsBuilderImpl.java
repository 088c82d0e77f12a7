// Stands in for AndroidX Core's WindowInsetsCompat builder implementation.
package viewcompat;

public abstract class InsetsBuilderImpl {
    public abstract void setSystemWindowInsets(graphics.InsetValues insets);

    public abstract InsetsCompat build();
}
