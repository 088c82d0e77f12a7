// Stands in for the shrunk androidx.compose.runtime.collection.MutableVector: b adds, pop takes the last.
package X;

import java.util.ArrayList;

public final class e_2 {
    private final ArrayList<Object> items;

    public e_2(Object[] content) {
        items = new ArrayList<>(content.length);
    }

    public boolean b(Object item) {
        return items.add(item);
    }

    public Object pop() {
        return items.isEmpty() ? null : items.remove(items.size() - 1);
    }
}
