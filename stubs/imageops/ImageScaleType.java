// Stands in for Glide DownsampleStrategy.
package imageops;

public final class ImageScaleType {
    public static final ImageScaleType DEFAULT_SCALE = new ImageScaleType();
}
