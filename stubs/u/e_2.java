// Stands in for the shrunk androidx.collection ArrayMap: hands on to the served ArrayMap.
package u;

public class e_2<K, V> extends androidx.collection.ArrayMap<K, V> {
}
