package app.time;

/**
 * A source of the current time in milliseconds.
 */
public interface Clock {
    long getTime();

    default long now() {
        return getTime();
    }

    Clock WALL = System::currentTimeMillis;
}
