// Stands in for an ad-quality SDK internal: the process-wide listener registry.
package adtracking;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public final List<RegistryListener> listeners = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }
}
