// Stands in for AndroidX ProfileInstaller (shrunk name): t() writes the ART profile; this host runs no ART, so there is none to write and it reports that.
package g2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class d_2 {
    /** Diagnostics that are dropped. */
    public static final b_2 a = (code, data) -> { };

    public static void t(Context context, Executor executor, b_2 diagnostics, boolean forceWrite) {
        executor.execute(() -> diagnostics.onResultReceived(3, null));
    }
}
