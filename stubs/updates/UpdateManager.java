// Stands in for Play Core's install state listener registry.
package updates;

import java.util.HashSet;
import java.util.Set;

public final class UpdateManager {
    public final Set<Object> listeners = new HashSet<>();
}
