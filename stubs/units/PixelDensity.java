// Stands in for Compose UI's Density as a scroll reads it.
package units;

public interface PixelDensity {
    float toPx(float dp);
}
