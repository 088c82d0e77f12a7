// Stands in for an AndroidX Browser internal: the default locale as a language tag.
package customtabs;

import java.util.Locale;

public final class LocaleHelper {
    public static String getDefaultLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
