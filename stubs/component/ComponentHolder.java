// Stands in for Play Core's update component: it provides the app update manager of a context.
package component;

import module.ContextModule;
import provider.ManagerProvider;

public final class ComponentHolder {
    public final ContextModule module;
    public final Object provider;

    public ComponentHolder(ContextModule module) {
        this.module = module;
        this.provider = new ManagerProvider(module);
    }
}
