// Stands in for the analytics SDK's event logger.
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String eventName, Bundle params);
}
