package app.haul.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenia.client.BelreniaApp;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Sizes the haul dialog's fish picture once it has loaded, against the species' largest size and
 * weight (the species in the fish list now, or later from the fish list). A failed load leaves the picture
 * hidden.
 */
public final class MeasureLoadCallback implements RequestListener {
    public final HaulInfoDialog owner;
    public final BelreniaApp app;
    public final int fishId;
    public final ImageView imageView;
    public final FrameLayout container;
    public final int size;
    public final int weight;

    public MeasureLoadCallback(HaulInfoDialog owner, BelreniaApp app, int fishId, ImageView imageView, FrameLayout container, int size, int weight) {
        this.owner = owner;
        this.app = app;
        this.fishId = fishId;
        this.imageView = imageView;
        this.container = container;
        this.size = size;
        this.weight = weight;
    }

    @Override
    public boolean onLoadFailed(Exception e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, Object dataSource, boolean isFirstResource) {
        if (app != null && app.sessionData != null && app.sessionData.findFishById(fishId) != null) {
            new ImageLoadTask(owner, app, fishId, imageView, container, size, weight).run();
        }
        // The picture itself is still set by the loader.
        return false;
    }
}
