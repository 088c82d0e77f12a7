// Stands in for the ad-quality SDK's script call runner: calls a script function value with the arguments.
package adtracking;

import java.util.ArrayList;
import java.util.List;

public class FetchTrackingHandler {
    public final ScriptFunction function;

    public FetchTrackingHandler(ScriptFunction function) {
        this.function = function;
    }

    public Value call(Interpreter interpreter, Scope globalScope, Scope scope, List args) {
        return function.call(scope, globalScope, null, new ArrayList(args));
    }
}
