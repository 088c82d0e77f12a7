// Stands in for AndroidX Fragment's FragmentStore: the active fragments by key.
package fragments;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, Object> active = new HashMap<>();

    public Object findActiveFragment(String key) {
        return active.get(key);
    }
}
