// Stands in for the ad-quality SDK script interpreter's missing member error.
package adtracking;

public class MemberNotFoundException extends RuntimeException {
    public MemberNotFoundException(ScriptInstance instance, Scope scope, String name, String message, int kind) {
        super(message);
    }
}
