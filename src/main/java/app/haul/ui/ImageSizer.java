package app.haul.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.belrenia.ui.AppUtils;

/**
 * Sizes an image against the screen width once posted. The width share is the aspect ratio times a
 * factor that grows with height.
 */
public final class ImageSizer implements Runnable {
    public final HaulInfoDialog owner;
    public final int imageWidth;
    public final int imageHeight;
    public final ImageView imageView;
    public final int gapStart;
    public final int gapEnd;
    public final View anchorView;

    public ImageSizer(HaulInfoDialog owner, int imageWidth, int imageHeight, ImageView imageView, int gapStart, int gapEnd, View anchorView) {
        this.owner = owner;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageView = imageView;
        this.gapStart = gapStart;
        this.gapEnd = gapEnd;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        int refWidth = owner.activity.getResources().getDisplayMetrics().widthPixels;
        float widthRatio = 0.1f;
        // Without a screen width or a positive height, the share stays at the 0.1 floor.
        if (refWidth > 0 && imageHeight > 0) {
            float ratio = (float) imageWidth / (float) imageHeight;
            // Example: a 300x600 image gives ratio 0.5 × 0.45 = 0.225, which is 22.5% of screen
            // width, clamped to 0.1–0.97.
            float t = imageHeight <= 400 ? 0.34f : (imageHeight <= 600 ? 0.45f : (imageHeight <= 800 ? 0.57f : (imageHeight <= 1000 ? 0.7f : (imageHeight <= 1300 ? 0.84f : (imageHeight <= 1600 ? 0.93f : (imageHeight <= 2000 ? 0.97f : 0.98f))))));
            widthRatio = Math.max(0.1f, Math.min(0.97f, ratio * t));
        }
        int targetWidth = refWidth > 0 ? Math.round(refWidth * widthRatio) : 0;
        int targetHeight = AppUtils.computeImageHeight(imageView, targetWidth, imageWidth, imageHeight, gapStart, gapEnd);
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
