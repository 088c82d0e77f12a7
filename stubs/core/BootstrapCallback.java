// Stands in for a callback bound to the launcher screen.
package core;

public class BootstrapCallback {
    public final Object activity;

    public BootstrapCallback(Object activity) {
        this.activity = activity;
    }
}
