// Stands in for AndroidX Fragment's FragmentManager: pending permission requests and the fragment store.
package fragments;

import java.util.ArrayDeque;

public class FragmentHost {
    public final ArrayDeque<PermissionRequest> pendingPermissionRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
