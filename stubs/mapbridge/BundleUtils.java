// Stands in for the Maps SDK's bundle helper that copies map view state between bundles.
package mapbridge;

import android.os.Bundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static void copyBundle(Bundle from, Bundle to) {
        if (from != null && to != null) {
            to.putAll(from);
        }
    }
}
