// Stands in for the listener that toggles an instance panel.
package instance;

public class InstanceToggleListener {
    public final InstancePanel activity;

    public InstanceToggleListener(InstancePanel activity) {
        this.activity = activity;
    }
}
