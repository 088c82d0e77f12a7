// Stands in for the ad-quality SDK script interpreter's statement.
package adtracking;

public abstract class Statement {
    public abstract int position();

    public abstract int complexity(Interpreter interpreter);

    public abstract ExecResult doExecute(Interpreter interpreter, Scope scope);

    public ExecResult execute(Interpreter interpreter, Scope scope) {
        return doExecute(interpreter, scope);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
