// Stands in for AndroidX Core LocaleListCompat (shrunk name): b the empty list, b() is empty.
package w1;

import android.os.LocaleList;

public final class g_2 {
    public static final g_2 b = new g_2(new h_2(LocaleList.getEmptyLocaleList()));

    public final h_2 a;

    public g_2(h_2 wrapper) {
        a = wrapper;
    }

    public boolean b() {
        return a.a.isEmpty();
    }
}
