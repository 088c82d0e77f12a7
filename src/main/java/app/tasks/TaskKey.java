package app.tasks;

/**
 * The priority a queued upload job runs with; each has its own retry bounds.
 */
public enum TaskKey {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
