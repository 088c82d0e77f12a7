package app.locales;

/**
 * Turns language tags into the platform's locale list.
 */
public final class LocaleListBridge {
    private LocaleListBridge() {
    }

    public static android.os.LocaleList toLocaleList(String tags) {
        return android.os.LocaleList.forLanguageTags(tags == null ? "" : tags);
    }
}
