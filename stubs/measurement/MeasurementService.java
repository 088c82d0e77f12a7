// Stands in for the measurement SDK's service: its parts must be created and initialized before use.
package measurement;

import android.content.Context;

public class MeasurementService {
    public Context context;
    public time.Clock clock;
    public configuration.MeasurementConfig config;
    public MeasurementSettings settings;
    public SessionTracker tracker;
    public MeasurementScheduler scheduler;
    public MeasurementLogger logger;

    public static void requireCreated(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
