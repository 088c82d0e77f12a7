// Stands in for AppCompat's LocaleManager helper (shrunk name): a() reads, b() sets the app locales.
package i;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class j {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
