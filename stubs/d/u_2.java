// Stands in for AndroidX Activity OnBackPressedCallback (shrunk name): a whether it is enabled, a() handles the back press.
package d;

public abstract class u_2 {
    /** Whether it is enabled. */
    public boolean a;

    public u_2(boolean enabled) {
        a = enabled;
    }

    public abstract void a();
}
