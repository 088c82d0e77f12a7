// Stands in for a Glide bitmap transformation.
package imageops;

public final class ImageOptions {
}
