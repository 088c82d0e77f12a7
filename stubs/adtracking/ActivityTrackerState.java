// Stands in for the ad-quality SDK's tracking state of an activity.
package adtracking;

public class ActivityTrackerState extends TrackerState {
}
