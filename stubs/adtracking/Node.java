// Stands in for the ad-quality SDK script interpreter's expression node.
package adtracking;

public abstract class Node {
    public abstract Value evaluate(Scope scope, ScriptInstance instance);

    public Value eval(Scope scope, ScriptInstance instance) {
        return evaluate(scope, instance);
    }

    public static String joinAll(Object[] items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }
}
