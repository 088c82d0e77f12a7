/*
 * Abstract BackgroundTask subtype that declares no members of its own.
 */
package adtracking;

public abstract class AbstractTaskBase extends BackgroundTask {
}
