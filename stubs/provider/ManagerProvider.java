// Stands in for Play Core's manager provider: hands out one app update manager.
package provider;

import module.ContextModule;

public final class ManagerProvider {
    public final ContextModule module;
    private G5.d_2 manager;

    public ManagerProvider(ContextModule module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (manager == null) manager = new G5.d_2(module.context);
        return manager;
    }
}
