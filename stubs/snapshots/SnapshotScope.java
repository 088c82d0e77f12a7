// Stands in for Compose runtime's snapshot helpers: hands on to the runtime's current snapshot.
package snapshots;

import androidx.compose.runtime.snapshots.Snapshot;

public final class SnapshotScope {
    private SnapshotScope() {
    }

    public static Current current() {
        Snapshot snapshot = Snapshot.Companion.getCurrent();
        return snapshot == null ? null : new Current(snapshot);
    }

    public static Snapshot enter(Current current) {
        return current == null ? null : current.snapshot.makeCurrent();
    }

    public static void restore(Current current, Snapshot previous, Object observer) {
        if (current != null) {
            current.snapshot.restoreCurrent(previous);
        }
    }

    /** The current snapshot and its read observer. */
    public static final class Current {
        public final Snapshot snapshot;

        public Current(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public kotlin.jvm.functions.Function1<Object, kotlin.Unit> readObserver() {
            return snapshot.getReadObserver();
        }
    }
}
