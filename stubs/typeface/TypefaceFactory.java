// Stands in for AndroidX Core's TypefaceCompat: a typeface from fetched font files.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /**
     * Ignores style, unlike TypefaceCompat; the first font file that opens is used.
     */
    public Typeface createFromFontInfo(Context context, emoji.FontInfo[] fonts, int style) {
        for (emoji.FontInfo font : fonts) {
            try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (pfd != null) {
                    return new Typeface.Builder(pfd.getFileDescriptor()).build();
                }
            } catch (java.io.IOException | RuntimeException ignored) {
            }
        }
        return null;
    }
}
