// Stands in for the shrunk androidx.collection LruCache: hands on to the served LruCache.
package u;

public class t_2 extends androidx.collection.LruCache<Object, Object> {
    public t_2(int maxSize) {
        super(maxSize);
    }
}
