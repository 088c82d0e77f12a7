// Stands in for the measurement SDK's event logger.
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromForeground, long timestampMillis);
}
