// Stands in for the ad-quality SDK's listener of a tracked web view.
package adtracking;

public interface TrackingListener {
    void onTrackingEvent(String name);
}
