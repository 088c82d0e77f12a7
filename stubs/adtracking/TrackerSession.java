// Stands in for the ad-quality SDK's tracker-owned session.
package adtracking;

public interface TrackerSession extends TrackingSession {
}
