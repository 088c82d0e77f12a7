// Stands in for AndroidX Browser CustomTabsSession: the browser component and the callback binder.
package customtabs;

import android.content.ComponentName;

public final class TabSession {
    public final ComponentName componentName;
    public final TabCallback callback;

    public TabSession(ComponentName componentName, TabCallback callback) {
        this.componentName = componentName;
        this.callback = callback;
    }
}
