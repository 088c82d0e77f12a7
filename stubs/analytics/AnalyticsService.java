// Stands in for the analytics SDK's service: its runtime and worker scheduler.
package analytics;

public class AnalyticsService {
    public AnalyticsRuntime runtime;
    private final AnalyticsScheduler scheduler = new AnalyticsScheduler();

    public AnalyticsScheduler scheduler() {
        return scheduler;
    }
}
