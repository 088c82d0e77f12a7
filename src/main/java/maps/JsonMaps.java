package maps;

import java.util.LinkedHashMap;
import java.util.Map;

import pairs.KeyValue;

/**
 * Builds the field maps of requests, keeping the order the fields are given in.
 */
public final class JsonMaps {
    private JsonMaps() {
    }

    /** The same map, for callers that add fields afterwards. */
    public static Map<String, Object> mutableOf(KeyValue... fields) {
        return of(fields);
    }

    public static Map<String, Object> of(KeyValue... fields) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue field : fields) {
            map.put(field.key, field.value);
        }
        return map;
    }
}
