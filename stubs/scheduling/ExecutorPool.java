// Stands in for a concurrent-futures internal: the scheduler that delayed work runs on.
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorPool {
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /** Runs submitted work off the scheduler thread. */
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
