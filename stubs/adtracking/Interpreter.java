// Stands in for the ad-quality SDK script interpreter: holds the global scope.
package adtracking;

public class Interpreter {
    public final Scope globalScope = new Scope(null, this);
}
