// Stands in for the ad-quality SDK script interpreter's failed call error.
package adtracking;

public class ScriptCallException extends RuntimeException {
    public ScriptCallException(ScriptInstance instance, Scope scope, String message, Throwable cause) {
        super(message, cause);
    }
}
