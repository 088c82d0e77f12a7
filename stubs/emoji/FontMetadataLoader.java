// Stands in for emoji2's FontRequestMetadataLoader: its lock, callback and font.
package emoji;

import android.content.Context;

/**
 * Returns the given FontInfo, where emoji2 queries the provider.
 */
public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public FontLoaderCallback callback;
    private final FontInfo fontInfo;

    public FontMetadataLoader(Context context, FontInfo fontInfo) {
        this.context = context;
        this.fontInfo = fontInfo;
    }

    public FontInfo retrieveFontInfo() {
        return fontInfo;
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
