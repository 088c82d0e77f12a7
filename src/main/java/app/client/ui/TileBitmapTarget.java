/*
 * Image load target that turns one loaded bitmap into pager pages for the InstanceActivity. Every
 * callback first checks that the activity's imageTarget is still this object, so a load that has
 * been replaced cannot overwrite the newer one. On success the bitmap is split into tiles and
 * handed to the pager adapter. The pager then moves either to the last matched tile after a
 * check-in or to its usual position, while a clear or a failure empties the adapter.
 */
package app.client.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.belrenia.client.ui.InstanceActivity;

import java.util.ArrayList;

import image.SizedTarget;

public final class TileBitmapTarget extends SizedTarget {
    public final InstanceActivity activity;
    public final int tileCount;

    public TileBitmapTarget(InstanceActivity activity, int width, int height, int tileCount) {
        super(width, height);
        this.activity = activity;
        this.tileCount = tileCount;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        InstanceActivity instanceActivity = activity;
        if (instanceActivity.imageTarget == this) {
            instanceActivity.pagerAdapter.setItems(new ArrayList());
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        InstanceActivity instanceActivity = activity;
        if (instanceActivity.imageTarget == this) {
            instanceActivity.pagerAdapter.setItems(new ArrayList());
        }
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        InstanceActivity instanceActivity = activity;
        if (instanceActivity.imageTarget != this) {
            return;
        }
        // split the image into half-width tiles: one, two side by side, or three overlapping
        ArrayList arrayList = new ArrayList();
        int tileCount = this.tileCount;
        if (tileCount <= 1) {
            arrayList.add(bitmap);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (tileCount == 2) {
                // Example: width 1001 gives halfWidth 500 and tiles starting at 0 and 501, so the
                // middle column is left out.
                int halfWidth = width / 2;
                arrayList.add(Bitmap.createBitmap(bitmap, 0, 0, halfWidth, height));
                arrayList.add(Bitmap.createBitmap(bitmap, width - halfWidth, 0, halfWidth, height));
            } else {
                int halfWidth2 = width / 2;
                // Any count of three or more yields three tiles. Example: width 1000 gives
                // halfWidth 500 and spacing 250, so the tiles start at 0, 250 and 500 and the last
                // ends at the right edge. The check below keeps a start from running past the
                // width.
                int spacing = (width - halfWidth2) / 2;
                for (int i = 0; i < 3; i++) {
                    int startX = i * spacing;
                    if (startX + halfWidth2 > width) {
                        startX = width - halfWidth2;
                    }
                    arrayList.add(Bitmap.createBitmap(bitmap, startX, 0, halfWidth2, height));
                }
            }
        }
        instanceActivity.pagerAdapter.setItems(arrayList);
        int columnCount = InstanceActivity.getColumnCount(instanceActivity.currentPage2);
        if (instanceActivity.hasCheckedIn && instanceActivity.lastMatchedId >= 0) {
            int matchedId = instanceActivity.lastMatchedId;
            // The matched index is clamped into the tile range, so with three tiles an id of 5
            // becomes 2 and currentPage becomes 3. The flag and id are then reset so the jump
            // happens only once.
            int clamped = InstanceActivity.clamp(matchedId, 0, Math.max(0, arrayList.size() - 1));
            instanceActivity.pager.setCurrentItem(clamped, false);
            instanceActivity.currentPage = clamped + 1;
            instanceActivity.hasCheckedIn = false;
            instanceActivity.lastMatchedId = -1;
        } else {
            instanceActivity.updatePagerPosition(columnCount);
        }
        instanceActivity.updatePageArrows();
    }
}
