// Stands in for Glide's asset fetcher factory: makes the data fetcher of an asset path.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

public interface FetcherFactory {
    e_2 createFetcher(AssetManager manager, String path);
}
