// Stands in for Glide's video frame source initializers.
package datasource;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface DataSourceHolder {
    void loadExtractor(MediaExtractor extractor, Object frames) throws IOException;

    void loadRetriever(MediaMetadataRetriever retriever, Object frames);
}
