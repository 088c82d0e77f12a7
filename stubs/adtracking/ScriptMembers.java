// Stands in for the ad-quality SDK script interpreter's member table of an instance.
package adtracking;

import java.util.HashMap;

public class ScriptMembers {
    public Object root;
    public final HashMap<String, ScriptFunction> functions = new HashMap<>();

    public ScriptFunction findFunction(String name) {
        return functions.get(name);
    }
}
