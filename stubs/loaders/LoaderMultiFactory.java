// Stands in for Glide's MultiModelLoaderFactory: the loader of a model and data class.
package loaders;

public class LoaderMultiFactory extends LoaderRegistry {
    public Loader loaderFor(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
