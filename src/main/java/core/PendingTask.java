package core;

/**
 * Work that was put off and is run later.
 */
public interface PendingTask {
    void execute();
}
