// Stands in for an analytics SDK component: logs() gives its loggers.
package analytics;

public interface AnalyticsComponent {
    AnalyticsLogs logs();
}
