// Stands in for the analytics SDK's runtime: its loggers.
package analytics;

public class AnalyticsRuntime {
    public final AnalyticsLogs logs = new AnalyticsLogs();

    public static void ensureInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
