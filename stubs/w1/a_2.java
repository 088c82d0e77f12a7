// Stands in for AndroidX Core BuildCompat (shrunk name): c() is Android 13 or later.
package w1;

import android.os.Build;

public final class a_2 {
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
