// Stands in for the ad-quality SDK's helper bound to its tracker target.
package adtracking;

public class BaseActivityHelper {
    public final Object target;

    public BaseActivityHelper(Object target) {
        this.target = target;
    }
}
