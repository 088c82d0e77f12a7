// Stands in for the measurement SDK's API that an analytics bridge forwards to.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void logEvent(String origin, String name, Bundle params);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    int getUserPropertyCount(String origin);

    void unsetUserProperty(String name);

    void setUserId(String userId);

    long getTimestamp();

    String getAppId();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    List getConditionalUserProperties(String origin, String prefix);

    void setConditionalUserProperty(String origin, String name, Bundle params);

    void setDefaultEventParameters(Bundle params);
}
