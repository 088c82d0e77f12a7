// Stands in for AndroidX Activity's report-fully-drawn executor: its pending runnable.
package reportdrawn;

public class DrawnReportExecutor {
    public Runnable pendingRunnable;
}
