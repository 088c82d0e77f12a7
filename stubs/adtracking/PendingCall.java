// Stands in for the ad-quality SDK script interpreter's call waiting to run.
package adtracking;

public class PendingCall {
    public final Scope scope;
    public final ScriptFunction function;
    public final ScriptInstance instance;

    public PendingCall(Scope scope, ScriptFunction function, ScriptInstance instance) {
        this.scope = scope;
        this.function = function;
        this.instance = instance;
    }
}
