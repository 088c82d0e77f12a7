// Stands in for Glide's loader key pool.
package loaders;

public class LoaderKeySource {
    public final int size;

    public LoaderKeySource(int size) {
        this.size = size;
    }
}
