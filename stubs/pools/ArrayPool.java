// Stands in for Glide's ArrayPool.
package pools;

import java.io.Serializable;

public interface ArrayPool {
    void put(int size, Serializable array);

    int getCurrentSize();
}
