// Stands in for the ad-quality SDK's tracking session.
package adtracking;

public interface TrackingSession {
}
