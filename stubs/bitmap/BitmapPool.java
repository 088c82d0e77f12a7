// Stands in for Glide's BitmapPool.
package bitmap;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    int getMaxSize();

    void trimMemory(int level);

    void clearMemory();
}
