package app.locales;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.localelist.LocaleList;

import java.util.Locale;

/**
 * The app language state. Before Android 13 the app applies the chosen locales itself: the
 * default locale and the configuration of the app's resources follow current.
 */
public final class LocaleState {
    private LocaleState() {
    }

    /** The application context, set when a language is applied. */
    public static Context context;
    public static final LocaleStore store = new LocaleStore();
    public static final Object lock = new Object();
    /** The locales applied last; the empty list until one is applied. */
    public static LocaleList current = LocaleList.forLanguageTags("");

    /**
     * The platform's locale manager, or null without a context or before Android 13.
     */
    public static Object getFrameworkLocales() {
        Context ctx = context;
        if (ctx == null || android.os.Build.VERSION.SDK_INT < 33) return null;
        return ctx.getSystemService(android.app.LocaleManager.class);
    }

    /**
     * Applies current: its first locale becomes the default and the app's resources use the list.
     * Callers hold lock.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocales() {
        LocaleList locales = current;
        store.tags = locales.toLanguageTags();
        if (locales.isEmpty()) return;
        Locale first = locales.get(0);
        Locale.setDefault(first);
        Context ctx = context;
        if (ctx == null) return;
        Resources resources = ctx.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocales(locales.impl.platform);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
