// Stands in for the ad-quality SDK script interpreter's native call target.
package adtracking;

import java.util.ArrayList;

public interface NativeTarget {
    Object invoke(ScriptInstance instance, String name, ArrayList args, Object options, Scope scope);
}
