// Stands in for a dependency-injection module holding the application context holder.
package modules;

public class ContextModule {
    public final Object holder;

    public ContextModule(Object holder) {
        this.holder = holder;
    }
}
