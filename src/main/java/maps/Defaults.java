package maps;

import java.util.Collections;
import java.util.Map;

/**
 * Request field maps used as defaults.
 */
public final class Defaults {
    private Defaults() {
    }

    /** No fields: a request with only its function name. */
    public static final Map<String, Object> EMPTY_MAP = Collections.emptyMap();
}
