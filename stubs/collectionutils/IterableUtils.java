// Stands in for kotlin's addAll over an iterable.
package collectionutils;

import java.util.Collection;

public final class IterableUtils {
    private IterableUtils() {
    }

    public static boolean addAllTo(Iterable<?> values, Collection destination) {
        boolean changed = false;
        for (Object value : values) {
            changed |= destination.add(value);
        }
        return changed;
    }
}
