package app.callbacks2;

/**
 * The retry delays of one priority: the base delay and the longest delay, in milliseconds.
 */
public final class TaskBounds {
    public final long base;
    public final long max;

    public TaskBounds(long base, long max) {
        this.base = base;
        this.max = max;
    }
}
