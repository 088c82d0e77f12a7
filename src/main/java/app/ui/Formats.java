package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.belrenia.ui.AppUtils;

/**
 * Numbers and picture sizes of the catch result dialog.
 */
public final class Formats {
    private Formats() {
    }

    public static String formatNumber(Context context, int value) {
        return AppUtils.formatInteger(context, value);
    }

    /** The picture of a fish species (its image url). */
    public static String imageName(Context context, String fishName, int fishId) {
        return AppUtils.resolveFishImageUrl(context, fishName, fishId);
    }

    /**
     * The picture width for a fish of size out of the species' largest: the full width at the
     * largest size, a third of it at the least, never below 1.
     */
    public static int imageWidth(int available, int size, int maxSize) {
        if (available <= 0) return 1;
        float share = maxSize > 0 ? Math.max(1f / 3f, Math.min(1f, size / (float) maxSize)) : 1f;
        return Math.max(1, Math.round(available * share));
    }

    /**
     * The picture height for width: the picture's own aspect when known (else 2:5), a little
     * higher for a heavy fish of its size.
     */
    public static int imageHeight(ImageView view, int width, int size, int maxSize, int weight, int maxWeight) {
        Drawable d = view != null ? view.getDrawable() : null;
        float aspect = d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? d.getIntrinsicHeight() / (float) d.getIntrinsicWidth() : 0.4f;
        float heavy = maxWeight > 0 && maxSize > 0 && size > 0
                ? Math.max(0f, Math.min(0.25f, (weight / (float) maxWeight) - (size / (float) maxSize))) : 0f;
        return Math.max(1, Math.round(width * aspect * (1f + heavy)));
    }
}
