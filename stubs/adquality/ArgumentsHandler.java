// Stands in for the ad-quality SDK's script function handler.
package adquality;

import java.util.ArrayList;

public interface ArgumentsHandler {
    Object handle(ArrayList<?> args);
}
