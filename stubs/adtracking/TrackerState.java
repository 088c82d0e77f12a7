// Stands in for the ad-quality SDK's tracker-owned tracking state.
package adtracking;

public class TrackerState extends TrackingState {
}
