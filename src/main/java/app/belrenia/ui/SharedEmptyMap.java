package app.belrenia.ui;

import java.util.Collections;
import java.util.Map;

/**
 * SharedEmptyMap holds one shared map that starts out empty.
 */
public abstract class SharedEmptyMap {
    /** Shared map, empty until replaced. */
    public static volatile Map versions = Collections.EMPTY_MAP;
}
