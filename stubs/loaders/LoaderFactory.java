// Stands in for Glide's ModelLoaderFactory; its one method is known under three names, each defaulting to the next, so an implementation overrides one.
package loaders;

public interface LoaderFactory {
    default ModelLoader build(LoaderRegistry registry) {
        return (ModelLoader) createAssetLoader(registry);
    }

    default Object createAssetLoader(LoaderRegistry registry) {
        return createLoader(registry instanceof LoaderMultiFactory ? (LoaderMultiFactory) registry : null);
    }

    default Loader createLoader(LoaderMultiFactory factory) {
        return (Loader) build(factory);
    }
}
