// Stands in for AndroidX ProcessLifecycleOwner: the lifecycle of the whole process, from counted activities.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    /** Started activities. */
    public int a;
    /** Resumed activities. */
    public int b;
    /** Pause sent. */
    public boolean c = true;
    /** Stop sent. */
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
