// Stands in for the ad-quality SDK script interpreter's expression.
package adtracking;

public interface Expression {
    Value evaluate(Interpreter interpreter, Scope scope);
}
