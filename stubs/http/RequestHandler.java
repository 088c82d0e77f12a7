// Stands in for a library HTTP failure handler.
package http;

import java.io.IOException;
import java.util.Map;

public interface RequestHandler {
    void handleFailure(String name, int code, IOException error, byte[] data, Map<?, ?> headers);
}
