// Stands in for the ad-quality SDK's task dispatcher: a main-thread post, a direct run, or one background queue.
package adtracking;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatcher {
    private static final ExecutorService queue = Executors.newSingleThreadExecutor();

    private Dispatcher() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void runNow(Runnable task) {
        task.run();
    }

    public static void enqueue(Runnable task) {
        queue.execute(task);
    }
}
