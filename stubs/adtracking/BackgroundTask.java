// Stands in for the ad-quality SDK's task base.
package adtracking;

public abstract class BackgroundTask implements Runnable {
}
