// Stands in for AndroidX Core ViewCompat (shrunk name): e() is a view's elevation.
package A1;

import android.view.View;

public final class Q_2 {
    public static float e(View view) {
        return view.getElevation();
    }
}
