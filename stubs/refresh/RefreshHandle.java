// Stands in for a library refresh handle: dispatch runs its pending refresh.
package refresh;

public class RefreshHandle {
    public Runnable pending;

    public static void dispatch(RefreshHandle handle) {
        Runnable task = handle.pending;
        handle.pending = null;
        if (task != null) {
            task.run();
        }
    }
}
