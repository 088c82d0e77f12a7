// Stands in for the measurement SDK's component host.
package measurement;

import android.content.Context;

public interface ComponentHost {
    Context getContext();

    time.Clock getClock();

    configuration.MeasurementConfig getConfig();

    MeasurementLogger getLogger();

    MeasurementScheduler getScheduler();
}
