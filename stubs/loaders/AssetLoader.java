// Stands in for Glide's AssetUriLoader: asset paths of the given manager, fetched through the factory.
package loaders;

import android.content.res.AssetManager;

public final class AssetLoader implements ImageLoadCallback2, ModelLoader {
    public final int kind;
    public final AssetManager manager;
    public final FetcherFactory factory;

    public AssetLoader(int kind, AssetManager manager, FetcherFactory factory) {
        this.kind = kind;
        this.manager = manager;
        this.factory = factory;
    }
}
