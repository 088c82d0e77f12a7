// Stands in for the ad-quality SDK's weak holder of a view.
package adtracking;

import java.lang.ref.WeakReference;

public class ViewRef {
    public final WeakReference<Object> ref;

    public ViewRef(Object view) {
        this.ref = new WeakReference<>(view);
    }
}
