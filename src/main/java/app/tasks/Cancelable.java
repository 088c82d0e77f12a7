package app.tasks;

/**
 * Something running that can be stopped.
 */
public interface Cancelable {
    void cancel();
}
