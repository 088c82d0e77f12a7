// Stands in for the ad-quality SDK script interpreter's function.
package adtracking;

import java.util.ArrayList;

public interface ScriptFunction {
    Value call(Scope scope, Scope parent, ScriptInstance instance, ArrayList args);
}
