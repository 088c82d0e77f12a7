package app.haul.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.belrenia.ui.AppUtils;

/**
 * Sizes a fish image against the screen width once posted. The width share is the fish's size out
 * of its species' largest times a factor that grows with that largest size.
 */
public final class ImageSizer implements Runnable {
    public final HaulInfoDialog owner;
    public final int size;
    public final int maxSize;
    public final ImageView imageView;
    public final int weight;
    public final int maxWeight;
    public final View anchorView;

    public ImageSizer(HaulInfoDialog owner, int size, int maxSize, ImageView imageView, int weight, int maxWeight, View anchorView) {
        this.owner = owner;
        this.size = size;
        this.maxSize = maxSize;
        this.imageView = imageView;
        this.weight = weight;
        this.maxWeight = maxWeight;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        int refWidth = owner.activity.getResources().getDisplayMetrics().widthPixels;
        float widthRatio = 0.1f;
        // Without a screen width or a positive largest size, the share stays at the 0.1 floor.
        if (refWidth > 0 && maxSize > 0) {
            float ratio = (float) size / (float) maxSize;
            // Example: a 300 mm fish of a species up to 600 mm gives ratio 0.5 × 0.45 = 0.225,
            // which is 22.5% of screen width, clamped to 0.1–0.97.
            float t = maxSize <= 400 ? 0.34f : (maxSize <= 600 ? 0.45f : (maxSize <= 800 ? 0.57f : (maxSize <= 1000 ? 0.7f : (maxSize <= 1300 ? 0.84f : (maxSize <= 1600 ? 0.93f : (maxSize <= 2000 ? 0.97f : 0.98f))))));
            widthRatio = Math.max(0.1f, Math.min(0.97f, ratio * t));
        }
        int targetWidth = refWidth > 0 ? Math.round(refWidth * widthRatio) : 0;
        int targetHeight = AppUtils.computeImageHeight(imageView, targetWidth, size, maxSize, weight, maxWeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = targetWidth;
            // A non-positive computed height falls back to wrap content.
            lp.height = targetHeight > 0 ? targetHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(lp);
        }
        imageView.setAlpha(1.0f);
        // Shifts the image up by 5% of the anchor's height; a 400 px anchor gives -20 px.
        imageView.setTranslationY(-0.05f * anchorView.getHeight());
    }
}
