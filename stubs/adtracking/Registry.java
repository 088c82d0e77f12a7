// Stands in for the ad-quality SDK's registry of tracked entries.
package adtracking;

import java.util.HashMap;

public final class Registry {
    public static final HashMap<Integer, Object> entries = new HashMap<>();

    private Registry() {
    }

    public static synchronized void release(int id) {
        entries.remove(id);
    }
}
