// Stands in for Glide's ModelLoader of assets: loads an asset path as data.
package loaders;

public interface ImageLoadCallback2 {
}
