// Stands in for an ad-quality SDK internal: delivers a tracked call later.
package adtracking;

public final class EventTask implements Runnable {
    public final InvocationEvent event;

    public EventTask(InvocationEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        EventDispatcher.dispatch(event);
    }
}
