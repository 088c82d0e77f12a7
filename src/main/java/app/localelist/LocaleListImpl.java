package app.localelist;

/**
 * The platform list behind a {@link LocaleList}.
 */
public final class LocaleListImpl {
    public final android.os.LocaleList platform;

    public LocaleListImpl(android.os.LocaleList platform) {
        this.platform = platform;
    }
}
