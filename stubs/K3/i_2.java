// Stands in for datatransport EventInternal (shrunk name): its metadata; c() makes a builder from it.
package K3;

import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    public final Map<String, String> metadata;

    public i_2(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public h_2 c() {
        h_2 builder = new h_2();
        builder.metadata.putAll(metadata);
        return builder;
    }
}
