/*
 * Task that releases a registry entry: it reaches the bridge handler through the handler's
 * delegate buffer, then passes the id of that handler's tracked target to Registry.release.
 */
package adtracking;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CleanupRunnable extends BackgroundTask {

    public final app.dispatch.DelegatingHandler provider;

    public CleanupRunnable(app.dispatch.DelegatingHandler provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        BridgeHandler bridgeHandler = (BridgeHandler) ((render.RasterBuffer) this.provider.delegate).content;
        StringFog.decrypt("", "");
        Registry.release(((TrackedEntry) bridgeHandler.target).id);
    }
}
