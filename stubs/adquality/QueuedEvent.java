// Stands in for the ad-quality SDK's queued event.
package adquality;

public class QueuedEvent {
    public final Object event;

    public QueuedEvent(Object event) {
        this.event = event;
    }
}
