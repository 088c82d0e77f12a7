package app.locales;

/**
 * The language tags the app asked for last.
 */
public final class LocaleStore {
    public String tags = "";
}
