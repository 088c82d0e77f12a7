package events;

/**
 * Receives the result of one poll of a spot filter.
 */
public interface Listener {
    void onEvent(Object event);
}
