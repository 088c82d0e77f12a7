// Stands in for AppCompat's LocaleList helper (shrunk name): a() parses language tags.
package i;

import android.os.LocaleList;

public final class i_2 {
    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
