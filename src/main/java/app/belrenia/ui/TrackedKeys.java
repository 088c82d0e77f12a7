package app.belrenia.ui;

import java.util.HashSet;

/**
 * TrackedKeys holds the pending and failed key sets together.
 */
public final class TrackedKeys {
    /**
     * Both are plain HashSets with no locking of their own.
     */
    public final HashSet pending = new HashSet();
    public final HashSet failed = new HashSet();
}
