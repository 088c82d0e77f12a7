// Stands in for Play Core's in-app update component: one per process, made on first use.
package appupdate;

import component.ComponentHolder;

public final class PlayUpdateComponent {
    public static ComponentHolder instance;

    private PlayUpdateComponent() {
    }
}
