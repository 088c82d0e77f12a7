// Stands in for the measurement SDK's queued event.
package events;

public class PendingEvent {
    public final String name;

    public PendingEvent(String name) {
        this.name = name;
    }
}
