// Stands in for Glide's cache-backed URL loader.
package streamloaders;

public class CachedLoader implements loaders.ModelLoader {
    public final caching.ModelCache cache;

    public CachedLoader(caching.ModelCache cache) {
        this.cache = cache;
    }
}
