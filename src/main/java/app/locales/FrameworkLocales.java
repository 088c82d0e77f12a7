package app.locales;

import android.app.LocaleManager;

/**
 * Hands the app languages to the platform (Android 13 and later).
 */
public final class FrameworkLocales {
    private FrameworkLocales() {
    }

    public static void setFrameworkLocales(Object localeManager, android.os.LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }

    public static android.os.LocaleList getFrameworkLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
