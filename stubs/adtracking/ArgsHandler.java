// Stands in for the ad-quality SDK's handler of a native function's arguments.
package adtracking;

import java.util.ArrayList;

public interface ArgsHandler {
    Object handle(ArrayList args);
}
