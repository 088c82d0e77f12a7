// Stands in for the shrunk name of kotlinx.coroutines.sync's MutexImpl: g updates its owner, e(owner) unlocks it.
package W7;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c_2 {
    public static final AtomicReferenceFieldUpdater<c_2, Object> g =
            AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "owner");

    public volatile Object owner;
    public final kotlinx.coroutines.sync.Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    /** unlock(owner) */
    public void e(Object owner) {
        mutex.unlock(owner);
    }
}
