// Stands in for the Maps SDK's creator loader (shrunk name): a() gives the in-process creator.
package X4;

import android.content.Context;

public final class d_2 {
    private static e_2 creator;

    public static synchronized e_2 a(Context context) throws E4.g_2 {
        if (creator == null) creator = new e_2();
        return creator;
    }
}
