// Stands in for the ad-quality SDK script interpreter's name node: reads a name from the scope.
package adtracking;

public class NameNode extends Node {
    public final String name;

    public NameNode(String name) {
        this.name = name;
    }

    @Override
    public Value evaluate(Scope scope, ScriptInstance instance) {
        return new Value(scope.lookup(name));
    }

    @Override
    public String toString() {
        return name;
    }
}
