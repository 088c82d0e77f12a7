// Stands in for AndroidX Core's WindowInsetsCompat builder on API 29.
package viewcompat;

public class InsetsBuilderApi29 extends InsetsBuilderApi30 {
    public InsetsBuilderApi29(InsetsCompat insets) {
        super(insets);
    }
}
