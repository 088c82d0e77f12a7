package app.localelist;

import android.os.Build;

/**
 * What the platform offers for app languages.
 */
public final class PlatformSupport {
    private PlatformSupport() {
    }

    /** Android 13 (API 33) and later keep a language per app. */
    public static boolean isPerAppLocaleSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
