package app.haul.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenia.client.BelreniaApp;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Sizes the haul dialog's fish picture once it has loaded, against the species' largest size and
 * weight (the fish at position, or later from the fish list). A failed load leaves the picture
 * hidden.
 */
public final class MeasureLoadCallback implements RequestListener {
    public final HaulInfoDialog owner;
    public final BelreniaApp app;
    public final int position;
    public final ImageView imageView;
    public final FrameLayout container;
    public final int width;
    public final int height;

    public MeasureLoadCallback(HaulInfoDialog owner, BelreniaApp app, int position, ImageView imageView, FrameLayout container, int width, int height) {
        this.owner = owner;
        this.app = app;
        this.position = position;
        this.imageView = imageView;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onLoadFailed(Exception e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, Object dataSource, boolean isFirstResource) {
        if (app != null && app.sessionData != null && app.sessionData.findFishById(position) != null) {
            new ImageLoadTask(owner, app, position, imageView, container, width, height).run();
        }
        // The picture itself is still set by the loader.
        return false;
    }
}
