// Stands in for the ad-quality SDK's view event listener.
package adtracking;

public interface ViewEventListener {
    void onEventFailed(ViewEvent event, String message);

    void onEventFinished(ViewEvent event);
}
