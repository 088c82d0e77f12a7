// Stands in for the ad-quality SDK's background task queue.
package adquality;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Tasks() {
    }

    public static void submit(Runnable task) {
        executor.execute(task);
    }
}
