// Stands in for AndroidX Core LocaleListPlatformWrapper (shrunk name): wraps a platform LocaleList.
package w1;

import android.os.LocaleList;

public final class h_2 {
    public final LocaleList a;

    public h_2(Object localeList) {
        a = (LocaleList) localeList;
    }
}
