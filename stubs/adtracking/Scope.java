// Stands in for the ad-quality SDK script interpreter's scope: names in a chain of parents.
package adtracking;

import java.util.HashMap;

public class Scope {
    public final Scope parent;
    public final Interpreter interpreter;
    public final HashMap<String, Object> names = new HashMap<>();

    public Scope(Scope parent, Interpreter interpreter) {
        this.parent = parent;
        this.interpreter = interpreter;
    }

    public Object lookup(String name) {
        for (Scope scope = this; scope != null; scope = scope.parent) {
            if (scope.names.containsKey(name)) {
                return scope.names.get(name);
            }
        }
        return null;
    }
}
