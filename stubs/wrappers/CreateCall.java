// Stands in for the Maps SDK's deferred "create" call of a map view.
package wrappers;

import android.os.Bundle;

import maplifecycle.MapLifecycleHelper;

public final class CreateCall implements Runnable {
    public final MapLifecycleHelper helper;
    public final Bundle bundle;

    public CreateCall(MapLifecycleHelper helper, Bundle bundle) {
        this.helper = helper;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        helper.create(bundle);
    }
}
