// Stands in for the ad-quality SDK's adapter of a tracker to its network.
package adtracking;

public class TrackerAdapter {
}
