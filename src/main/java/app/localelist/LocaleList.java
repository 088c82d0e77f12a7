package app.localelist;

import java.util.Locale;

/**
 * An ordered list of locales, built from BCP 47 language tags.
 */
public final class LocaleList {
    public final LocaleListImpl impl;

    public LocaleList(LocaleListImpl impl) {
        this.impl = impl;
    }

    /**
     * "de" gives [de]; "de,en" gives [de, en]; an empty string gives the empty list.
     */
    public static LocaleList forLanguageTags(String tags) {
        return new LocaleList(new LocaleListImpl(android.os.LocaleList.forLanguageTags(tags == null ? "" : tags)));
    }

    public boolean isEmpty() {
        return impl.platform.isEmpty();
    }

    public Locale get(int index) {
        return impl.platform.get(index);
    }

    public String toLanguageTags() {
        return impl.platform.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleList && impl.platform.equals(((LocaleList) other).impl.platform);
    }

    @Override
    public int hashCode() {
        return impl.platform.hashCode();
    }

    @Override
    public String toString() {
        return impl.platform.toString();
    }
}
