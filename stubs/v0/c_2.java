// Stands in for a Compose UI platform helper (shrunk name): a the UI mode manager, n hands values to a holder.
package v0;

import android.app.UiModeManager;
import android.util.LongSparseArray;

public class c_2 {
    public static UiModeManager a;

    public static void n(j0.c_2 target, LongSparseArray<?> values) {
        target.values = values;
    }
}
