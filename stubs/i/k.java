// Stands in for AppCompatDelegate's locale statics (shrunk name): b() the locale manager, c the requested locales, f the framework sync checked, m() syncs.
package i;

import android.content.Context;

public final class k {
    public static w1.g_2 c;
    public static boolean f;
    static Context appContext;

    /** The platform LocaleManager of the application, or null before one is known. */
    public static Object b() {
        return appContext == null ? null : appContext.getSystemService("locale");
    }

    /** Remembers the application for the locale manager; the framework sync runs from the app. */
    public static void m(Context context) {
        appContext = context.getApplicationContext();
    }
}
