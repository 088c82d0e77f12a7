// Stands in for a library HTTP callback interface: a request failed with a code, an error, a body and headers.
package http;

import java.io.IOException;
import java.util.Map;

public interface RequestCallback {
    void onRequestFailed(String name, int code, IOException error, byte[] data, Map<?, ?> headers);
}
