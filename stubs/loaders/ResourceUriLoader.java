// Stands in for Glide's loader of resource ids through their URIs.
package loaders;

import android.content.res.Resources;

public class ResourceUriLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceUriLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
