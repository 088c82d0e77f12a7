// Stands in for the ad-quality SDK's listener of queued events.
package adquality;

public interface PendingListener {
    void onRejected();
}
