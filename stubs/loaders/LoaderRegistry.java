// Stands in for Glide's MultiModelLoaderFactory: builds loaders from the registered factories.
package loaders;

import java.util.ArrayList;
import java.util.List;

public class LoaderRegistry {
    public final List<LoaderFactory> factories = new ArrayList<>();

    public ModelLoader build(LoaderFactory factory) {
        return factory.build(this);
    }
}
