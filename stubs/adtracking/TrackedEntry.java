// Stands in for the ad-quality SDK's tracked object entry.
package adtracking;

public class TrackedEntry {
    public final int id;

    public TrackedEntry(int id) {
        this.id = id;
    }
}
