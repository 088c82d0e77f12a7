// Stands in for the ad-quality SDK's script native function.
package adtracking;

import java.util.ArrayList;

public interface ArgsFunction {
    Object apply(ArrayList args);
}
