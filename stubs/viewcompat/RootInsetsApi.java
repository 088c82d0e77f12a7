// Stands in for AndroidX Core's ViewCompat.getRootWindowInsets.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class RootInsetsApi {
    private RootInsetsApi() {
    }

    public static InsetsCompat getRootInsets(View view) {
        // Unlike ViewCompat, this stub skips the API 23 check and the root-view bounds copy.
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new InsetsCompat(insets);
    }
}
