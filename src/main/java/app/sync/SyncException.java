package app.sync;

/**
 * The event store could not be locked or used for a sync step.
 */
public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
