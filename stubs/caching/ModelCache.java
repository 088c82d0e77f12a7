// Stands in for Glide's ModelCache: a small least-recently-used map.
package caching;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public ModelCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
