// Stands in for AndroidX Activity's FullyDrawnReporter: runPending runs its pending reports.
package reportdrawn;

import java.util.ArrayList;

public class ReportDrawnHandle {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public static void runPending(ReportDrawnHandle handle) {
        ArrayList<Runnable> tasks = new ArrayList<>(handle.pending);
        handle.pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
