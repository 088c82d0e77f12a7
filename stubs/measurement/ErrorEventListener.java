// Stands in for a measurement SDK listener of error events.
package measurement;

import android.os.Bundle;

public interface ErrorEventListener {
    void onErrorEvent(String source, String name, Bundle params);
}
