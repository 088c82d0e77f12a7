package app.belrenia.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * BitmapCache stores bitmaps by string key; each entry counts its size in kilobytes, at least one.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        // For example, 1,000 bytes counts as 1 and 4,194,304 bytes counts as 4096, so maxSizeKb is
        // in kilobytes.
        return Math.max(1, bitmap.getByteCount() / 1024);
    }
}
