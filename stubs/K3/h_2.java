// Stands in for datatransport EventInternal.Builder (shrunk name): a() adds metadata, c() builds.
package K3;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    final Map<String, String> metadata = new HashMap<>();

    public h_2 a(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public i_2 c() {
        return new i_2(new HashMap<>(metadata));
    }
}
