// Stands in for the ad-quality SDK's delivery of an event to its receiver.
package adquality;

public class EventDelivery implements Runnable {
    public final Object receiver;
    public final Object event;

    public EventDelivery(Object receiver, Object event) {
        this.receiver = receiver;
        this.event = event;
    }

    @Override
    public void run() {
        if (receiver instanceof java.util.function.Consumer) {
            ((java.util.function.Consumer<Object>) receiver).accept(event);
        }
    }
}
