package actions;

/**
 * An action run on an event with no arguments.
 */
public interface ActionCallback {
    void invoke();
}
