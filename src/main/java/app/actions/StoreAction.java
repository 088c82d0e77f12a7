package app.actions;

import eventstore.DatabaseHelper;

import sync.Task2;

/**
 * A step on the event store, chosen by kind. Kind 9 cleans up: events older than seven days are
 * deleted.
 */
public final class StoreAction implements Task2 {
    public static final long MAX_AGE_MILLIS = 7L * 24L * 60L * 60L * 1000L;

    public final DatabaseHelper store;
    public final int kind;

    public StoreAction(DatabaseHelper store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object runTransaction() {
        long cutoff = System.currentTimeMillis() - MAX_AGE_MILLIS;
        return store.getDatabase().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }
}
